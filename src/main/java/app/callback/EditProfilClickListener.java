/*
 * Handles the back and save buttons of the profile edit screen, chosen by kind. Save checks the
 * name, email, address and referral fields and marks each one shorter than four characters with an
 * error. Only when no field failed does it send an ApiRequest with the four field texts, the
 * activity, its session and a RequestCallback holding the loading object.
 */
package app.callback;

import android.support.v4.media.b_2;
import android.view.View;

import app.api.ApiRequest;
import app.util.FieldUtils;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.EditProfilActivity;

import java.util.ArrayList;

public final class EditProfilClickListener implements View.OnClickListener {
   // 0: back button, otherwise: save button
   public final int kind;
   public final EditProfilActivity activity;

   public EditProfilClickListener(EditProfilActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      EditProfilActivity activity = this.activity;
      switch(kind) {
         case 0:
            activity.finish();
            break;
         default:
            int defaultCode = EditProfilActivity.DEFAULT_CODE;
            // Errors are collected rather than returned early, so every short field is marked in
            // one click. For example, a 2-letter name and a 3-letter address give two entries and
            // no request.
            ArrayList errors = new ArrayList();
            // A field whose text is null skips this check, so it is neither marked nor counted.
            if (activity.nameInput.getEditText().getText() != null && FieldUtils.textLength(activity.nameInput) < 4) {
               activity.nameInput.setError(activity.getString(R.string.nama_minimal_4));
               errors.add(activity.getString(R.string.nama_minimal_4));
            }

            if (activity.emailInput.getEditText().getText() != null && FieldUtils.textLength(activity.emailInput) < 4) {
               activity.emailInput.setError(activity.getString(R.string.email_minimal_4));
               errors.add(activity.getString(R.string.email_minimal_4));
            }

            if (activity.addressInput.getEditText().getText() != null && FieldUtils.textLength(activity.addressInput) < 4) {
               activity.addressInput.setError(activity.getString(R.string.alamat_minimal_4));
               errors.add(activity.getString(R.string.alamat_minimal_4));
            }

            if (activity.referralInput.getEditText().getText() != null && FieldUtils.textLength(activity.referralInput) < 4) {
               activity.referralInput.setError(activity.getString(R.string.referral_minimal_4));
               errors.add(activity.getString(R.string.referral_minimal_4));
            }

            // Nothing is sent while any error was recorded. The screen stays open either way,
            // because this branch never calls finish.
            Boolean valid = errors.size() == 0;
            if (valid) {
               b_2 loading = new b_2(R.drawable.main_logo_light_small, activity, "", "");
               new ApiRequest(FieldUtils.textOf(activity.nameInput), FieldUtils.textOf(activity.emailInput), FieldUtils.textOf(activity.addressInput), FieldUtils.textOf(activity.referralInput), activity, activity.session, new RequestCallback(this, 2, loading));
            }
            break;
      }

   }
}
