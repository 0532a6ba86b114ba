/*
 * Handles the OK and cancel buttons of two dialogs that share one DialogTask: a KolektifDialog
 * that names a kolektif list, and an f_2 state that edits a saved destination number. OK disables
 * its button and sends the typed text to the server, while cancel only dismisses. For the
 * KolektifDialog, KolektifResponseListener handles the reply. The number form closes right after
 * sending.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.KolektifListModel;
import com.m23.cashpoin3.models.objects.ResellerNomorTujuanModel;

import app.alert.AlertDialogHelper;
import app.api.ApiRequest;
import app.api.TransactionRequest;
import listener.ResponseListener;
import app.util.FieldUtils;
import app.util.ServiceLocator;

/**
 * Click listener for the buttons of the kolektif add-item dialog.
 * Kind 0: disables the confirm button and submits the entered value.
 * Other kinds: dismiss the dialog.
 */
public final class SubmitClickListener implements View.OnClickListener
{
    public final DialogTask target;
    public final int kind;

    public SubmitClickListener(DialogTask task, int i)
    {
        kind = i;
        target = task;
    }

    public final void onClick(View view)
    {
        // The same two buttons serve the edit form of a saved destination number (DialogTask 17,
        // a com.bumptech.glide.f_2 state): kind 0 saves the new name, and the reply goes to the
        // action the form was opened with; other kinds close the form.
        if (target.state instanceof com.bumptech.glide.f_2)
        {
            com.bumptech.glide.f_2 nomorDialog = (com.bumptech.glide.f_2) target.state;
            if (kind == 0)
            {
                Context nomorContext = (Context) nomorDialog.c;
                ((MaterialButton) nomorDialog.j).setEnabled(false);
                // Sends the category id as a string, the number's id, the typed name and the
                // constant 8; the state's f is passed through as the ResponseListener.
                new TransactionRequest(
                        String.valueOf(((KategoriMenuModel) nomorDialog.d).getId()),
                        ((ResellerNomorTujuanModel) nomorDialog.e).getId(),
                        FieldUtils.getText((TextInputLayout) nomorDialog.h),
                        nomorContext,
                        (AlertDialogHelper) ServiceLocator.getInstance(nomorContext).dialogHelper,
                        (ResponseListener) nomorDialog.f, 8);
            }
            ((Dialog) nomorDialog.b).dismiss();
            return;
        }
        switch (kind)
        {
            case 0:
                ((KolektifDialog) target.state).okButton.setEnabled(false);
                KolektifDialog kolektifDialog = (KolektifDialog) target.state;
                // Both requests carry the category id and the typed text, and both replies go to
                // KolektifResponseListener. The false branch uses TransactionRequest kind 7 and
                // also sends the list's id.
                if (kolektifDialog.isLoggedIn)
                {
                    String catId = String.valueOf(((KategoriMenuModel) kolektifDialog.category).getId());
                    // valueView is cast to TextInputLayout and read as plain text.
                    String jsonStr = FieldUtils.getText((TextInputLayout) kolektifDialog.valueView);
                    ResponseListener listener = new KolektifResponseListener(this, 0);
                    new ApiRequest(2,
                            kolektifDialog.context,
                            (AlertDialogHelper) ServiceLocator.getInstance(kolektifDialog.context).dialogHelper,
                            listener, catId, jsonStr);
                }
                else
                {
                    String catId = String.valueOf(((KategoriMenuModel) kolektifDialog.category).getId());
                    // model must be a KolektifListModel, which holds for a dialog built with the
                    // kind-0 constructor.
                    String kolektifId = ((KolektifListModel) kolektifDialog.model).getId();
                    String jsonStr = FieldUtils.getText((TextInputLayout) kolektifDialog.valueView);
                    new TransactionRequest(
                            catId, kolektifId, jsonStr,
                            kolektifDialog.context,
                            (AlertDialogHelper) ServiceLocator.getInstance(kolektifDialog.context).dialogHelper,
                            new KolektifResponseListener(this, 1), 7);
                }
                break;
            default:
                ((KolektifDialog) target.state).dialog.dismiss();
                break;
        }
    }
}
