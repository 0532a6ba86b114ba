/*
 * Handles the top-up screen's buttons by kind. Kind 0 closes the screen and kind 1 validates the
 * amount and opens the payment method dialog. Every other kind fills the amount field with a
 * preset value. Preset buttons only write text into the field, so the amount is only checked and
 * used when the continue button runs.
 */
package app.callback;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import app.camera.CallbackAdapter;
import app.dialog.TopupPaymentDialog;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.TopupActivity;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public final class TopupClickListener implements View.OnClickListener {
   // 0: back, 1: continue to payment, 2 and above: preset amounts
   public final int kind;
   public final TopupActivity activity;

   public TopupClickListener(TopupActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      TopupActivity activity = this.activity;
      switch(kind) {
         case 0:
            activity.finish();
            break;
         case 1:
            int defaultFlag = TopupActivity.defaultFlag;
            ArrayList errors = new ArrayList();
            EditText editText = activity.nominalLayout.getEditText();
            boolean valid = true;
            // Only an empty amount is rejected. When the layout has no EditText the check is
            // skipped and the dialog still opens.
            if (editText != null && activity.getNominalText().length() < 1) {
               activity.nominalLayout.setError(activity.getString(R.string.nominal_tidak_boleh_kosong));
               errors.add(activity.getString(R.string.nominal_tidak_boleh_kosong));
            }

            // valid never changes from true, so this is true exactly when no error was recorded.
            Boolean noErrors = errors.size() != 0 ? false : valid;
            if (noErrors) {
               CallbackAdapter callback = new CallbackAdapter(22, this);
               TopupPaymentDialog dialog = new TopupPaymentDialog(activity, callback);
               // The dialog's context is cast to AppCompatActivity to get its fragment manager,
               // and the dialog is shown under a fixed tag.
               FragmentManager fragmentManager = ((AppCompatActivity)dialog.context).getSupportFragmentManager();
               dialog.show(fragmentManager, "payment_method_dialog_fragment");
            }
            break;
         case 2:
            activity.nominalLayout.getEditText().setText("50000");
            break;
         case 3:
            activity.nominalLayout.getEditText().setText("100000");
            break;
         case 4:
            activity.nominalLayout.getEditText().setText("200000");
            break;
         case 5:
            activity.nominalLayout.getEditText().setText("500000");
            break;
         case 6:
            activity.nominalLayout.getEditText().setText("1000000");
            break;
         // Kind 7 and any kind outside 0 to 6, negative ones included, select the largest preset,
         // 3000000.
         default:
            activity.nominalLayout.getEditText().setText("3000000");
      }

   }
}
