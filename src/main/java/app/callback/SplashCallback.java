/*
 * Receives the splash screen's two startup responses and its network errors, selected by kind.
 * Kind 1 parses a ModelResponse, stores it on the Splash and sets tokenLoaded. Any other kind
 * parses settings, saves the server's primary and secondary colors when status is true and both
 * are present, and sets userLoaded. Each successful branch then calls Splash.navigateToMain, and
 * each failure is reported to CrashReporter, logged and shown in an alert.
 */
package app.callback;

import android.content.SharedPreferences;

import app.alert.AlertDialogHelper;
import app.api.ApiRequest2;
import crash.CrashReporter;
import app.dialog.ErrorRetryListener;
import app.analytics.AnalyticsHelper;
import listener.ResponseListener;
import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.Splash;
import com.m23.cashpoin3.models.responses.ModelResponse;
import com.m23.cashpoin3.models.responses.SettingsResponse;
import com.m23.cashpoin3.utils.AppUtils;

import org.json.JSONObject;

public final class SplashCallback implements ErrorRetryListener, ResponseListener {
   // 1: user request, otherwise: settings request
   public final int kind;
   public final Splash splash;
   public final String text;

   public SplashCallback(Splash splash, String text, int kind) {
      this.kind = kind;
      this.splash = splash;
      this.text = text;
   }

   @Override
   public final void onResponse(JSONObject response) {
      int kind = this.kind;
      Splash splash = this.splash;
      switch(kind) {
         case 1:
            try {
               ModelResponse userResponse = new ModelResponse(response, splash, 3);
               splash.userResponse = userResponse;
               // The flag is set before calling navigateToMain, so it is already updated during
               // that call.
               splash.tokenLoaded = true;
               Splash.navigateToMain(splash);
            } catch (Exception e) {
               CrashReporter.getInstance().report(e);
               AppUtils.logException(splash, "Splash GetUserRequest()", e);
               new AlertDialogHelper(R.drawable.alert_image, splash, splash.getString(R.string.terjadi_kesalahan), splash.getString(R.string.request_exception));
            }
            break;
         default:
            try {
               SettingsResponse settings = new SettingsResponse(response, splash, 0);
               String secondaryColor = settings.secondaryColor;
               // The status is cast to Boolean and unboxed, so a null status throws here and lands
               // in the catch.
               Boolean status = (Boolean)settings.status;
               if (status) {
                  String primaryColor = settings.primaryColor;
                  // stores the theme colors delivered by the server
                  if (primaryColor != null && secondaryColor != null) {
                     // Each color is written through its own editor and apply, so the two writes
                     // are queued separately and asynchronously.
                     SharedPreferences.Editor editor = AnalyticsHelper.getPreferences(splash).edit();
                     editor.putString(AnalyticsHelper.getKey(splash, R.string.primarycolor_key), primaryColor);
                     editor.apply();
                     editor = AnalyticsHelper.getPreferences(splash).edit();
                     editor.putString(AnalyticsHelper.getKey(splash, R.string.secondarycolor_key), secondaryColor);
                     editor.apply();
                  }
               }

               // userLoaded is set whether or not status was true or any colors were saved.
               splash.userLoaded = true;
               Splash.navigateToMain(splash);
            } catch (Exception e) {
               CrashReporter.getInstance().report(e);
               AppUtils.logException(splash, "Splash GetSettingsRequest()", e);
               new AlertDialogHelper(R.drawable.alert_image, splash, splash.getString(R.string.terjadi_kesalahan), splash.getString(R.string.request_exception));
            }
      }

   }

   @Override
   public final void retry() {
      Splash splash = this.splash;
      // retry always builds a kind-1 callback, even on an instance handling settings. It passes
      // the same text along for later server error dialogs.
      new ApiRequest2(splash, splash.appState, new SplashCallback(splash, this.text, 1), 18);
      Splash.showRetryDialog(splash, this.text);
   }

   @Override
   public final Boolean onErrorResponse(VolleyError error) {
      int kind = this.kind;
      String text = this.text;
      Splash splash = this.splash;
      switch(kind) {
         case 1:
            // Both kinds show the same server error with the stored text and return true.
            Splash.showServerError(splash, text);
            return true;
         default:
            Splash.showServerError(splash, text);
            return true;
      }
   }
}
