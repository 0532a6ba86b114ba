/*
 * Handles the back and delete-account buttons of the account deletion screen. Delete does not act
 * directly. It opens an AlertDialogHelper with a warning icon, the confirmation message and title,
 * and a CallbackHandler holding this listener, so any follow-up goes through that handler.
 */
package app.callback;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.alert.AlertDialogHelper;
import androidx.core.content.ContextCompat;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.HapusAkunActivity;

public final class HapusAkunClickListener implements View.OnClickListener {
   // 0: back button, otherwise: delete account button
   public final int kind;
   public final HapusAkunActivity activity;

   public HapusAkunClickListener(HapusAkunActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      HapusAkunActivity activity = this.activity;
      int kind = this.kind;
      switch(kind) {
         case 0:
            activity.finish();
            break;
         default:
            Drawable icon = ContextCompat.getDrawable(activity, R.drawable.warning_image);
            String message = activity.getString(R.string.hapus_akun_confirm);
            String title = activity.getString(R.string.konfirmasi);
            // Nothing is deleted in this method, and the dialog object is created without being
            // stored.
            new AlertDialogHelper(activity, icon, message, title, new CallbackHandler(6, this));
      }

   }
}
