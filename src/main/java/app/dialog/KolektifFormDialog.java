/*
 * Form dialog for one number of a kolektif list, with name and phone fields. PayClickListener
 * submits it, and KolektifFormResponseListener passes the server reply to handleResponse. On
 * success, handleResponse closes the form and hands the new number list to the ClickAction
 * callback. On failure it shows an alert and leaves the form open.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KolektifListModel;
import com.m23.cashpoin3.models.objects.KolektifListNomorModel;
import com.m23.cashpoin3.models.responses.UpdateKolektifNomorListResponse;

import org.json.JSONObject;

import app.alert.AlertDialogHelper;
import crash.CrashReporter;

public final class KolektifFormDialog
{

    public final Context context;
    /**
     * In PayClickListener, true sends ApiRequest with the list id, and false sends
     * TransactionRequest, which also carries nomorModel's id.
     */
    public boolean isNew;
    public Dialog dialog;
    public TextView titleView;
    public MaterialButton cancelButton;
    public MaterialButton submitButton;
    public TextInputLayout nameLayout;
    public TextInputLayout phoneLayout;
    public final KolektifListNomorModel nomorModel;
    public final KolektifListModel listModel;
    /** The same number as nomorModel. */
    public final KolektifListNomorModel model;
    /**
     * Typed Object and given a ClickAction by the constructor. handleResponse
     * casts it back to ClickAction.
     */
    public Object callback = null;

    public KolektifFormDialog(boolean z, Context context, KolektifListNomorModel nomorModel, KolektifListModel listModel, ClickAction listener)
    {
        this.isNew = false;
        this.context = context;
        this.callback = listener;
        this.nomorModel = nomorModel;
        this.model = nomorModel;
        this.isNew = z;
        this.listModel = listModel;
    }

    /**
     * The reply is parsed with the form's context. On success the dialog is dismissed before the
     * callback runs. Any exception from parsing or from the callback is reported to CrashReporter
     * and then rethrown unchecked, so it reaches the response listener's caller.
     */
    public static void handleResponse(KolektifFormDialog form, JSONObject jsonResponse)
    {
        Context context = form.context;
        try
        {
            UpdateKolektifNomorListResponse response = new UpdateKolektifNomorListResponse(jsonResponse, context);
            if ((Boolean) response.success)
            {
                form.dialog.dismiss();
                ((ClickAction) form.callback).onListUpdated(response.kolektifNomorList);
            }
            else
            {
                // The form stays open behind this alert, whose action is a ClickAction of kind 8
                // bound to this form.
                new AlertDialogHelper(context, R.drawable.alert_image, context.getString(R.string.gagal), (String) response.message, new ClickAction(8, form));
            }
        }
        catch (Exception e)
        {
            CrashReporter.getInstance().recordException(e);
            throw new RuntimeException(e);
        }
    }
}
