/*
 * The DialogTask state is the KolektifFormDialog, and its isNew flag picks which request carries
 * the name and phone text.
 */
package app.dialog;

import android.view.View;

import app.alert.AlertDialogHelper;
import app.api.ApiRequest;
import app.api.TransactionRequest;
import app.util.FieldUtils;
import app.util.ServiceLocator;

/**
 * Click listener for the buttons of the kolektif form dialog.
 * Kind 0: disables the submit button and submits the kolektif form.
 * Other kinds: dismiss the dialog.
 */
public final class PayClickListener implements View.OnClickListener
{
    public final DialogTask target;
    public final int kind;

    public PayClickListener(DialogTask task, int i)
    {
        kind = i;
        target = task;
    }

    public final void onClick(View view)
    {
        switch (kind)
        {
            case 0:
                ((KolektifFormDialog) target.state).submitButton.setEnabled(false);
                KolektifFormDialog form = (KolektifFormDialog) target.state;
                if (form.isNew)
                {
                    // New number: ApiRequest gets the list id, the typed name and phone, the
                    // shared dialog helper from ServiceLocator, a kind-0 response listener and the
                    // constant 1.
                    new ApiRequest(
                            form.listModel.getId(),
                            FieldUtils.getText(form.nameLayout),
                            FieldUtils.getText(form.phoneLayout),
                            form.context,
                            (AlertDialogHelper) ServiceLocator.getInstance(form.context).dialogHelper,
                            new KolektifFormResponseListener(this, 0), 1);
                }
                else
                {
                    // Existing number: TransactionRequest also carries the number's own id, and
                    // its reply goes to a kind-1 listener.
                    new TransactionRequest(
                            form.nomorModel.getId(),
                            form.listModel.getId(),
                            FieldUtils.getText(form.nameLayout),
                            FieldUtils.getText(form.phoneLayout),
                            form.context,
                            (AlertDialogHelper) ServiceLocator.getInstance(form.context).dialogHelper,
                            new KolektifFormResponseListener(this, 1));
                }
                break;
            default:
                ((KolektifFormDialog) target.state).dialog.dismiss();
                break;
        }
    }
}
