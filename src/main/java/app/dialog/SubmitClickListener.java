package app.dialog;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.KolektifListModel;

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
    /**
     * target.state must be a KolektifDialog.
     */
    public final DialogTask target;
    public final int kind;

    public SubmitClickListener(DialogTask task, int i)
    {
        kind = i;
        target = task;
    }

    public final void onClick(View view)
    {
        switch (kind)
        {
            // The button is disabled first so repeated taps send one request. Only
            // KolektifResponseListener.onError enables it again.
            case 0:
                ((KolektifDialog) target.state).confirmButton.setEnabled(false);
                KolektifDialog kolektifDialog = (KolektifDialog) target.state;
                // When logged in, ApiRequest kind 2 sends the category id and the entered value.
                // Otherwise TransactionRequest also sends the kolektif list id.
                if (kolektifDialog.isLoggedIn)
                {
                    String catId = String.valueOf(((KategoriMenuModel) kolektifDialog.category).getId());
                    // rootView must be a TextInputLayout, or the cast throws.
                    String jsonStr = FieldUtils.getText((TextInputLayout) kolektifDialog.rootView);
                    ResponseListener listener = new KolektifResponseListener(this, 0);
                    // The request object is not kept. Its result arrives only through the
                    // listener.
                    new ApiRequest(2,
                            kolektifDialog.context,
                            (AlertDialogHelper) ServiceLocator.getInstance(kolektifDialog.context).dialogHelper,
                            listener, catId, jsonStr);
                }
                else
                {
                    String catId = String.valueOf(((KategoriMenuModel) kolektifDialog.category).getId());
                    String kolektifId = ((KolektifListModel) kolektifDialog.model).getId();
                    String jsonStr = FieldUtils.getText((TextInputLayout) kolektifDialog.rootView);
                    new TransactionRequest(
                            catId, kolektifId, jsonStr,
                            kolektifDialog.context,
                            (AlertDialogHelper) ServiceLocator.getInstance(kolektifDialog.context).dialogHelper,
                            new KolektifResponseListener(this, 1), 7);
                }
                break;
            // The cancel button only dismisses.
            default:
                ((KolektifDialog) target.state).dialog.dismiss();
                break;
        }
    }
}
