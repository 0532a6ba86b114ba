/*
 * Carries out the three button actions of TopupMessageFragment, reading the fragment's context,
 * session, ticket id and amount at click time rather than at construction. The navigation action
 * issues an ApiRequest2 with request code 13 and a TopupTicketsCallback on the host activity, then
 * closes the dialog. The cancel action sends the ticket id through ApiRequest type 3 while a
 * progress dialog shows. The copy action only puts the amount on the clipboard.
 */
package app.home;

import android.support.v4.media.b_2;
import android.view.View;
import android.widget.Toast;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.TopupActivity;

import app.api.ApiRequest;
import app.api.ApiRequest2;
import app.alert.AlertDialogHelper;
import app.analytics.AnalyticsHelper;
import app.callback.TopupTicketsCallback;

/**
 * Click handler for the topup message dialog:
 * 0 = navigation (request wallet and close), 1 = cancel ticket, otherwise copy the amount.
 */
public final class TopupMessageActionListener implements View.OnClickListener {
    public final int action;
    public final TopupMessageFragment fragment;

    public TopupMessageActionListener(TopupMessageFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        TopupMessageFragment fragment = this.fragment;
        switch (action) {
            case 0:
                OperatorListener listener = fragment.host;
                if (listener != null) {
                    // The host is cast to TopupActivity, so any other OperatorListener host fails
                    // here; with no host the request is skipped but the dialog still closes.
                    TopupActivity activity = (TopupActivity) listener;
                    AlertDialogHelper session = activity.appState;
                    TopupTicketsCallback walletListener = new TopupTicketsCallback(activity);
                    new ApiRequest2(activity, session, walletListener, 13);
                }
                fragment.dismiss();
                return;
            case 1:
                b_2 saveDialog = new b_2(R.drawable.main_logo_light_small, fragment.context,"Loading","Membatalkan tiket...");
                // The progress dialog is handed to RedeemResponseListener rather than closed here.
                new ApiRequest(3, fragment.context, fragment.session, new RedeemResponseListener(this, saveDialog, 1), fragment.ticketId);
                return;
            default:
                AnalyticsHelper.copyToClipboard(fragment.context, "Nominal", fragment.amount);
                Toast.makeText(fragment.context, "Nominal berhasil disalin ke clipboard", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
