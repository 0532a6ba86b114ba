/*
 * Cancel/confirm handler for an alert whose DialogTask state is an AlertDialogHelper with a
 * DialogCallback listener. Kind 0 calls onCancel and any other kind calls onConfirm; in both cases
 * the alert is dismissed after the callback, or on its own when no listener is set.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import app.alert.AlertDialogHelper;

public final class DialogActionListener implements View.OnClickListener {

    public final int kind;
    public final DialogTask target;

    public DialogActionListener(DialogTask dialogTask, int i) {
        this.kind = i;
        this.target = dialogTask;
    }

    public final void onClick(View view) {
        int i = this.kind;
        DialogTask dialogTask = this.target;
        switch (i) {
            case 0:
                // A listener of another type stored in the helper throws ClassCastException here.
                DialogCallback dialogCallback = (DialogCallback) ((AlertDialogHelper) dialogTask.state).listener;
                if (dialogCallback != null) {
                    dialogCallback.onCancel();
                }
                ((Dialog) ((AlertDialogHelper) dialogTask.state).dialog).dismiss();
                return;
            default:
                DialogCallback dialogCallback2 = (DialogCallback) ((AlertDialogHelper) dialogTask.state).listener;
                if (dialogCallback2 != null) {
                    dialogCallback2.onConfirm();
                }
                ((Dialog) ((AlertDialogHelper) dialogTask.state).dialog).dismiss();
                return;
        }
    }
}
