/*
 * Handles the register button and the back-to-login button of the registration screen. Register
 * requires the name and address to reach four characters and the PIN to be exactly four. It then
 * reads the selected province, city and district and sends everything, with the referral text,
 * through ApiRequest2 and a RequestCallback holding the loading object. The other kind opens
 * LoginActivity and sends a second ApiRequest2 with a CallbackAdapter holding this listener.
 */
package app.callback;

import android.content.Intent;
import android.support.v4.media.b_2;
import android.view.View;

import app.api.ApiRequest2;
import app.camera.CallbackAdapter;
import app.util.FieldUtils;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.LoginActivity;
import com.m23.cashpoin3.activity.RegisterActivity;
import com.m23.cashpoin3.models.objects.DistrikModel;
import com.m23.cashpoin3.models.objects.KotaModel;
import com.m23.cashpoin3.models.objects.ProvinsiModel;

import java.util.ArrayList;

public final class RegisterClickListener implements View.OnClickListener {
   // 0: register button, otherwise: back to login
   public final int kind;
   public final RegisterActivity activity;

   public RegisterClickListener(RegisterActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      RegisterActivity activity = this.activity;
      switch(kind) {
         case 0:
            int defaultFlag = RegisterActivity.defaultFlag;
            // Errors accumulate across fields, so every invalid one is marked in a single tap.
            ArrayList errors = new ArrayList();
            if (activity.nameLayout.getEditText().getText() != null && FieldUtils.textLength(activity.nameLayout) < 4) {
               activity.nameLayout.setError(activity.getString(R.string.nama_minimal_4));
               errors.add(activity.getString(R.string.nama_minimal_4));
            }

            if (activity.addressLayout.getEditText().getText() != null && FieldUtils.textLength(activity.addressLayout) < 4) {
               activity.addressLayout.setError(activity.getString(R.string.Alamat_minimal_4));
               errors.add(activity.getString(R.string.Alamat_minimal_4));
            }

            // Unlike the checks above, this one tests the EditText itself for null and demands a
            // length of exactly 4, so both '123' and '12345' fail.
            if (activity.pinLayout.getEditText() != null && FieldUtils.textLength(activity.pinLayout) != 4) {
               activity.pinLayout.setError(activity.getString(R.string.pin_minimal_4));
               errors.add(activity.getString(R.string.pin_minimal_4));
            }

            Boolean valid = errors.size() == 0;
            if (valid) {
               // getSelectedItem returns null when a spinner has no selection, for example before
               // its list is filled. The casts assume each adapter holds these model types.
               ProvinsiModel province = (ProvinsiModel)activity.provinceSpinner.getSelectedItem();
               KotaModel city = (KotaModel)activity.citySpinner.getSelectedItem();
               DistrikModel district = (DistrikModel)activity.districtSpinner.getSelectedItem();
               b_2 loading = new b_2(R.drawable.main_logo_light_small, activity, "", "");
               // "0" stands for an unselected region
               String provinceId = province == null ? "0" : province.getId();
               String cityId = city == null ? "0" : city.getId();
               String districtId;
               if (district == null) {
                  districtId = "0";
               } else {
                  districtId = district.getId();
               }

               // The referral text is sent as entered, with no length check, unlike the other
               // fields.
               new ApiRequest2(String.valueOf(activity.nameLayout.getEditText().getText()), String.valueOf(activity.addressLayout.getEditText().getText()), String.valueOf(activity.pinLayout.getEditText().getText()), provinceId, cityId, districtId, String.valueOf(activity.referralLayout.getEditText().getText()), activity, activity.appState, new RequestCallback(this, 7, loading), 29);
            }
            break;
         default:
            // LoginActivity is started without finishing this screen, and the request is sent
            // right after.
            activity.startActivity(new Intent(activity, LoginActivity.class));
            new ApiRequest2(activity, activity.appState, new CallbackAdapter(17, this), 26);
      }

   }
}
