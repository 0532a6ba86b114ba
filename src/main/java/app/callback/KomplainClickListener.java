/*
 * Handles the back and send buttons of the complaint screen. Send requires the message field to
 * reach four characters. When it does, any earlier error is cleared and the message text goes
 * through ApiRequest2 with the activity, its session and a RequestCallback holding the loading
 * object.
 */
package app.callback;

import android.support.v4.media.b_2;
import android.view.View;
import android.widget.EditText;

import app.alert.AlertDialogHelper;
import app.api.ApiRequest2;
import app.util.FieldUtils;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.KomplainActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class KomplainClickListener implements View.OnClickListener {
   // 0: back button, otherwise: send button
   public final int kind;
   public final KomplainActivity activity;

   public KomplainClickListener(KomplainActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      KomplainActivity activity = this.activity;
      switch(kind) {
         case 0:
            activity.finish();
            break;
         default:
            int defaultCode = KomplainActivity.DEFAULT_CODE;
            ArrayList errors = new ArrayList();
            EditText editText = activity.messageInput.getEditText();
            // A layout without an EditText throws NullPointerException here, before any
            // validation.
            Objects.requireNonNull(editText);
            // With one field the list holds zero or one entry. A null text skips the length test
            // and falls into the else branch, which clears the error.
            if (editText.getText() != null && FieldUtils.textLength(activity.messageInput) < 4) {
               activity.messageInput.setError("Pesan Minimal 4 Karakter");
               errors.add("Pesan Minimal 4 Karakter");
            } else {
               // Clearing here means a message corrected after a failed attempt loses its error on
               // the next tap.
               activity.messageInput.setError(null);
            }

            Boolean valid = errors.size() == 0;
            if (valid) {
               b_2 loading = new b_2(R.drawable.main_logo_light_small, activity, "", "");
               String message = FieldUtils.textOf(activity.messageInput);
               AlertDialogHelper session = activity.session;
               RequestCallback callback = new RequestCallback(this, 6, loading);
               new ApiRequest2(23, activity, session, callback, message);
            }
            break;
      }

   }
}
