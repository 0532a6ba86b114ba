/*
 * Handles the back and submit buttons of the change-PIN screen. Submit first checks that the old,
 * new and confirmation PIN fields each reach four characters. Only if all three pass does it check
 * that the confirmation equals the new PIN. When no check failed it sends an ApiRequest with the
 * old and new PIN texts, the activity, its session and a RequestCallback holding the loading
 * object.
 */
package app.callback;

import android.support.v4.media.b_2;
import android.view.View;

import app.alert.AlertDialogHelper;
import app.api.ApiRequest;
import app.util.FieldUtils;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.GantiPinActivity;

import java.util.ArrayList;

public final class GantiPinClickListener implements View.OnClickListener {
   // 0: back button, otherwise: submit button
   public final int kind;
   public final GantiPinActivity activity;

   public GantiPinClickListener(GantiPinActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      GantiPinActivity activity = this.activity;
      switch(kind) {
         case 0:
            activity.finish();
            break;
         default:
            int defaultCode = GantiPinActivity.DEFAULT_CODE;
            // Every failed field is marked and recorded, so three short PINs give three errors in
            // one pass.
            ArrayList errors = new ArrayList();
            if (activity.oldPinInput.getEditText().getText() != null && FieldUtils.textLength(activity.oldPinInput) < 4) {
               activity.oldPinInput.setError(activity.getString(R.string.pin_minimal_4));
               errors.add(activity.getString(R.string.pin_minimal_4));
            }

            if (activity.newPinInput.getEditText().getText() != null && FieldUtils.textLength(activity.newPinInput) < 4) {
               activity.newPinInput.setError(activity.getString(R.string.pin_minimal_4));
               errors.add(activity.getString(R.string.pin_minimal_4));
            }

            if (activity.confirmPinInput.getEditText().getText() != null && FieldUtils.textLength(activity.confirmPinInput) < 4) {
               activity.confirmPinInput.setError(activity.getString(R.string.pin_minimal_4));
               errors.add(activity.getString(R.string.pin_minimal_4));
            }

            // the confirmation must match the new PIN
            if (errors.size() == 0 && !FieldUtils.textOf(activity.confirmPinInput).equals(activity.newPinInput.getEditText().getText().toString())) {
               activity.confirmPinInput.setError(activity.getString(R.string.pin_baru_tidak_sama));
               activity.newPinInput.setError(activity.getString(R.string.pin_baru_tidak_sama));
               errors.add(activity.getString(R.string.pin_baru_tidak_sama));
            }

            Boolean valid = errors.size() == 0;
            if (valid) {
               b_2 loading = new b_2(R.drawable.main_logo_light_small, activity, "", "");
               String oldPin = FieldUtils.textOf(activity.oldPinInput);
               String newPin = FieldUtils.textOf(activity.newPinInput);
               AlertDialogHelper session = activity.session;
               RequestCallback callback = new RequestCallback(this, 3, loading);
               // Only the old and new PIN are sent; the confirmation serves only the local
               // comparison above.
               new ApiRequest(7, activity, session, callback, oldPin, newPin);
            }
            break;
      }

   }
}
