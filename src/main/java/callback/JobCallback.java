/*
 * Marker subtype of Callback that declares no methods of its own.
 */
package callback;

import common.Callback;

public interface JobCallback
        extends Callback {
}
