/*
 * Marker interface extending Callback, adding no methods or constants.
 */
package callback;

import common.Callback;

public interface ExecutableCallback
        extends Callback {
}
