/*
 * Reply handler for the kolektif list submitted from a KolektifDialog. Its target is the
 * SubmitClickListener whose DialogTask state is that dialog. Kind 0 serves the ApiRequest path and
 * kind 1 the TransactionRequest path, and both run the same code.
 */
package app.dialog;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.models.responses.UpdateKolektifListResponse;

import org.json.JSONObject;

import listener.ResponseListener;
import crash.CrashReporter;

/**
 * Response listener for the kolektif list submission.
 * On success the updated list is passed on and the dialog is dismissed;
 * on error the confirm button is enabled again.
 */
public final class KolektifResponseListener implements ResponseListener
{
    public final SubmitClickListener target;
    public final int kind;

    public KolektifResponseListener(SubmitClickListener listener, int i)
    {
        kind = i;
        target = listener;
    }

    @Override
    public final void onResponse(JSONObject jsonResponse)
    {
        switch (kind)
        {
            case 0:
                try
                {
                    // The dialog's context is used to parse the reply. If parsing throws, the
                    // dialog stays open with its OK button still disabled, and the exception is
                    // recorded and rethrown.
                    UpdateKolektifListResponse response = new UpdateKolektifListResponse(jsonResponse, ((KolektifDialog) target.target.state).context);
                    ((KolektifDialog) target.target.state).dialog.dismiss();
                    ((ClickAction) ((KolektifDialog) target.target.state).callback).onListUpdated(response.list);
                    return;
                }
                catch (Exception e)
                {
                    CrashReporter.getInstance().recordException(e);
                    throw new RuntimeException(e);
                }
            default:
                try
                {
                    UpdateKolektifListResponse response = new UpdateKolektifListResponse(jsonResponse, ((KolektifDialog) target.target.state).context);
                    ((KolektifDialog) target.target.state).dialog.dismiss();
                    ((ClickAction) ((KolektifDialog) target.target.state).callback).onListUpdated(response.list);
                }
                catch (Exception e)
                {
                    CrashReporter.getInstance().recordException(e);
                    throw new RuntimeException(e);
                }
        }
    }

    @Override
    public final Boolean onErrorResponse(VolleyError error)
    {
        switch (kind)
        {
            case 0:
                ((KolektifDialog) target.target.state).okButton.setEnabled(true);
                break;
            default:
                ((KolektifDialog) target.target.state).okButton.setEnabled(true);
                break;
        }
        return null;
    }
}
