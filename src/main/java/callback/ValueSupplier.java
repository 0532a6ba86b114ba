/*
 * Callback with one no-argument method returning an Object value.
 */
package callback;

import common.Callback;

public interface ValueSupplier
        extends Callback {
    public abstract Object get();
}
