package app.dialog;

/**
 * Buttons of a two-button confirmation dialog (DialogTask kind 0 for AlertDialogHelper, kind 11 for
 * KolektifDialog). DialogActionListener and DialogButtonListener call one of these, then dismiss.
 */
public interface DialogCallback {

    void onCancel();

    void onConfirm();
}
