package app.dialog;

/**
 * OK action of a one-button alert (AlertDialogHelper with a listener): DialogButtonClickListener
 * calls retry() before it dismisses the dialog.
 */
public interface ErrorRetryListener {

    void retry();
}
