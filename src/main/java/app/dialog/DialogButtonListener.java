/*
 * Cancel/confirm buttons of a KolektifDialog, which is the DialogTask state. Its callback is cast
 * to DialogCallback; kind 0 calls onCancel and any other kind calls onConfirm, then the dialog is
 * dismissed.
 */
package app.dialog;

import android.view.View;


public final class DialogButtonListener implements View.OnClickListener
{

    public final int kind;
    public final DialogTask target;

    public DialogButtonListener(DialogTask task, int i)
    {
        kind = i;
        target = task;
    }

    public final void onClick(View v)
    {
        switch (kind)
        {
            case 0:
                // Only the KolektifDialog constructor that takes a DialogCallback stores one here.
                // A ClickAction or PaymentSelectListener callback fails this cast unless it also
                // implements DialogCallback.
                DialogCallback callback = (DialogCallback) ((KolektifDialog) target.state).callback;
                if (callback != null)
                {
                    callback.onCancel();
                }
                ((KolektifDialog) target.state).dialog.dismiss();
                break;
            default:
                DialogCallback cb = (DialogCallback) ((KolektifDialog) target.state).callback;
                if (cb != null)
                {
                    cb.onConfirm();
                }
                ((KolektifDialog) target.state).dialog.dismiss();
                break;
        }
    }
}
