/*
 * Runs one of two login-flow steps for a CallbackAdapter whose target is a ContextHolder owning
 * the LoginActivity. Kind 0 routes a finished login. Registered users go to MainActivity, or get
 * the user returned as a result when login was opened from MainActivity. Unregistered users go to
 * RegisterActivity with the entered number. Any other kind reacts to a wrong OTP using the
 * remaining try count, either resetting the flow or showing how many tries remain.
 */
package app.callback;

import android.content.Intent;

import app.alert.AlertDialogHelper;
import app.camera.CallbackAdapter;
import app.holders.ContextHolder;
import app.home.LoginContract;
import app.home.LoginFragment;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.LoginActivity;
import com.m23.cashpoin3.activity.MainActivity;
import com.m23.cashpoin3.activity.RegisterActivity;
import com.m23.cashpoin3.models.responses.LoginResponse;

public final class LoginResultRunnable implements Runnable {
   // 0: handle login result, otherwise: handle wrong OTP
   public final int kind;
   public final CallbackAdapter holder;
   public final LoginResponse data;

   public LoginResultRunnable(CallbackAdapter holder, LoginResponse data, int kind) {
      this.kind = kind;
      this.holder = holder;
      this.data = data;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      LoginResponse data = this.data;
      CallbackAdapter holder = this.holder;
      switch(kind) {
         case 0: {
            // The cast chain assumes holder.target is a ContextHolder whose owner is a
            // LoginActivity; any other owner makes a cast throw.
            LoginActivity loginActivity = (LoginActivity)((ContextHolder)holder.target).owner;
            Boolean registered = data.registered;
            int defaultCode = LoginActivity.DEFAULT_CODE;
            if (registered) {
               if (!loginActivity.fromMainActivity) {
                  loginActivity.startActivity(new Intent(loginActivity, MainActivity.class));
               } else {
                  // Instead of starting MainActivity again, the user object is handed back under
                  // result code 3.
                  loginActivity.setResult(3, (new Intent()).putExtra("user", data.user));
               }
            } else {
               Intent registerIntent = (new Intent(loginActivity, RegisterActivity.class)).putExtra("nomor", loginActivity.inputCode);
               loginActivity.startActivity(registerIntent);
            }

            // Every path of kind 0 reaches finish, so the login screen does not stay open after
            // routing.
            loginActivity.finish();
            break;
         }
         default: {
            LoginFragment fragment = ((LoginActivity)((ContextHolder)holder.target).owner).secondaryFragment;
            int tryCount = data.tryCount;
            // A count of 0 or below clears the activity's name and code and sets the step index to
            // 0, so login starts over. A count of 2 instead shows 'Tersisa 2 Kali Lagi' both in an
            // alert and in the status text.
            if (tryCount <= 0) {
               // no attempts left: reset the login flow
               fragment.statusText.setText(fragment.getString(R.string.otphabis));
               LoginContract contract = fragment.contract;
               String message = fragment.getString(R.string.otphabis);
               LoginActivity activity = (LoginActivity)contract;
               activity.loginFragment.infoText.setText(message);
               activity.inputName = null;
               activity.inputCode = null;
               activity.stepIndex = 0;
            } else {
               String message = "Tersisa " + String.valueOf(tryCount) + " Kali Lagi";
               new AlertDialogHelper(R.drawable.alert_image, fragment.context, "Otp Salah", message);
               message = "Tersisa " + String.valueOf(tryCount) + " Kali Lagi";
               fragment.statusText.setText(message);
            }
         }
      }

   }
}
