package app.dialog;

/**
 * Callback interface for dialog dismissal.
 */
public interface DismissCallback {
    /**
     * Called after the dialog is dismissed, by DismissListener kind 0.
     */
    void onDismiss();
}
