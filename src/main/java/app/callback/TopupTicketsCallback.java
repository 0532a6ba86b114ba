/*
 * Receives the ticket list response for the top-up screen. It parses the response with
 * TicketResponse, stores the tickets in the activity's adapter, then posts a task to the UI
 * thread. A parsing failure is logged and reported in an alert.
 */
package app.callback;

import androidx.activity.h_2;

import app.alert.AlertDialogHelper;
import listener.ResponseListener;
import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.TopupActivity;
import com.m23.cashpoin3.models.responses.TicketResponse;
import com.m23.cashpoin3.utils.AppUtils;

import org.json.JSONObject;

public final class TopupTicketsCallback implements ResponseListener {
   public final TopupActivity activity;

   public TopupTicketsCallback(TopupActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResponse(JSONObject response) {
      TopupActivity activity = this.activity;
      try {
         TicketResponse ticketResponse = new TicketResponse(response, activity);
         // The items are set on the adapter on the calling thread, before the UI-thread task is
         // posted.
         activity.ticketAdapter.setItems(ticketResponse.tickets);
         activity.runOnUiThread(new h_2(24, this));
      } catch (Exception e) {
         AppUtils.logException(activity, "TopupActivity GetTiketsRequest()", e);
         new AlertDialogHelper(R.drawable.alert_image, activity, activity.getString(R.string.terjadi_kesalahan), activity.getString(R.string.gagal_mengambil_list_tiket));
      }
   }

   @Override
   public final Boolean onErrorResponse(VolleyError error) {
      // Returns null, neither true nor false, for every network error.
      return null;
   }
}
