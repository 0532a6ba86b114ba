/*
 * Receives the registration screen's region list responses: kind 0 parses provinces, and any other
 * kind parses districts. A non-null list is wrapped in an ArrayAdapter with the spinner item and
 * dropdown layouts, and the adapter is handed to a UiTask run on the activity's UI thread. A
 * parsing failure is logged and shown in an alert, and a network error is answered with false for
 * both kinds.
 */
package app.callback;

import android.widget.ArrayAdapter;

import app.alert.AlertDialogHelper;
import listener.ResponseListener;
import app.ui.tasks.UiTask;
import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.RegisterActivity;
import com.m23.cashpoin3.models.responses.DistrictResponse;
import com.m23.cashpoin3.models.responses.ProvinsiResponse;
import com.m23.cashpoin3.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public final class RegisterRegionCallback implements ResponseListener {
   // 0: province list, otherwise: district list
   public final int kind;
   public final RegisterActivity activity;

   public RegisterRegionCallback(RegisterActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onResponse(JSONObject response) {
      int kind = this.kind;
      RegisterActivity activity = this.activity;
      switch(kind) {
         case 0:
            try {
               ArrayList provinsi = (new ProvinsiResponse(response, activity)).provinsi;
               // A null list leaves the spinner as it was and shows no alert.
               if (provinsi != null) {
                  ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.spinner_item, provinsi);
                  adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                  // The adapter is built on the calling thread, but runOnUiThread makes the
                  // UiTask's work with it happen on the main thread.
                  activity.runOnUiThread(new UiTask(this, 4, adapter));
               }
            } catch (Exception e) {
               AppUtils.logException(activity, "RegisterActivity GetProvinsiRequest()", e);
               new AlertDialogHelper(R.drawable.alert_image, activity, activity.getString(R.string.terjadi_kesalahan), activity.getString(R.string.gagal_mengambil_provinsi));
            }
            break;
         default:
            try {
               ArrayList districts = (new DistrictResponse(response, activity)).districts;
               if (districts != null) {
                  ArrayAdapter adapter = new ArrayAdapter(activity, R.layout.spinner_item, districts);
                  adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                  activity.runOnUiThread(new UiTask(this, 6, adapter));
               }
            } catch (Exception e) {
               AppUtils.logException(activity, "RegisterActivity GetDistrikRequest()", e);
               new AlertDialogHelper(R.drawable.alert_image, activity, activity.getString(R.string.terjadi_kesalahan), activity.getString(R.string.gagal_mengambil_distrik));
            }
      }

   }

   @Override
   public final Boolean onErrorResponse(VolleyError error) {
      int kind = this.kind;
      switch(kind) {
         case 0:
            // Both branches return the same value, so kind makes no difference on error.
            return false;
         default:
            return false;
      }
   }
}
