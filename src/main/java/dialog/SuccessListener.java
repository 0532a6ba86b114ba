package dialog;

/**
 * Told when a finished-transaction dialog is closed after a success (the result is reported as
 * done).
 */
public interface SuccessListener {

    void onSuccess();
}
