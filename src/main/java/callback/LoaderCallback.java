/*
 * Callback type whose single method maps one object to another.
 */
package callback;

import common.Callback;

public interface LoaderCallback
        extends Callback {
    Object load(Object value);
}
