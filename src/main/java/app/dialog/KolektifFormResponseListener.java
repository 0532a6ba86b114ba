/*
 * Reply handler for the kolektif number form. Its target is the PayClickListener whose DialogTask
 * state is the KolektifFormDialog. Kind 0 serves a new number and kind 1 an edited one, and both
 * behave alike, except that only kind 0 prints the error's stack trace.
 */
package app.dialog;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import listener.ResponseListener;

/**
 * Response listener for the kolektif form submission.
 * Responses are handled by KolektifFormDialog; on error the submit button is enabled again.
 */
public final class KolektifFormResponseListener implements ResponseListener
{
    public final PayClickListener target;
    public final int kind;

    public KolektifFormResponseListener(PayClickListener listener, int i)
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
                // Exceptions from handleResponse arrive as RuntimeException and are not caught
                // here.
                KolektifFormDialog.handleResponse((KolektifFormDialog) target.target.state, jsonResponse);
                break;
            default:
                KolektifFormDialog.handleResponse((KolektifFormDialog) target.target.state, jsonResponse);
                break;
        }
    }

    @Override
    public final Boolean onErrorResponse(VolleyError error)
    {
        switch (kind)
        {
            case 0:
                error.printStackTrace();
                ((KolektifFormDialog) target.target.state).submitButton.setEnabled(true);
                break;
            default:
                ((KolektifFormDialog) target.target.state).submitButton.setEnabled(true);
                break;
        }
        return null;
    }
}
