/*
 * Marker subtype of Callback; it declares no methods of its own.
 */
package callback;

import common.Callback;

public interface HandlerCallback
        extends Callback {
}
