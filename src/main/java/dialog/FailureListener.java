package dialog;

/**
 * Told when a finished-transaction dialog is closed without success (the result is reported as
 * not done).
 */
public interface FailureListener {

    void onFailure();
}
