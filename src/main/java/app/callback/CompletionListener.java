package app.callback;

/**
 * Told when the action a dialog or request stood for is complete (the OK of a result alert).
 */
public interface CompletionListener {

    void onComplete();
}
