package app.listener;

/**
 * Start and end of a request's lifetime, for listeners that need to know either.
 */
public interface StartListener {

    void onStart();

    void onComplete();
}
