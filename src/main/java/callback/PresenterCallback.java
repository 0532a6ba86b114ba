/*
 * Callback whose one method takes a presenter and a payload.
 */
package callback;

import common.Callback;

public interface PresenterCallback
        extends Callback {
    Object present(Object presenter, Object payload);
}
