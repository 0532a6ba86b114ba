/*
 * Handles WebView page events by kind. Kind 0 injects a script into each page once it finishes
 * loading, and kind 1 shows SSL errors in a toast. Every kind then hands the event to the base
 * WebViewClient. The host is cast to PrivacyActivity for kind 0 and to WebviewActivity for kind 1,
 * so the kind must match the host's real type or the cast throws.
 */
package app.callback;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.PrivacyActivity;
import com.m23.cashpoin3.activity.WebviewActivity;
import androidx.appcompat.app.AppCompatActivity;

public final class AppWebViewClient extends WebViewClient {
   // 0: privacy page, 1: generic web page
   public final int kind;
   public final AppCompatActivity host;

   public AppWebViewClient(AppCompatActivity host, int kind) {
      super();
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      int kind = this.kind;
      switch(kind) {
         case 0:
            // replaces the <appname> placeholder in the page with the app name
            int appName = R.string.app_name;
            // JavaScript's replace with a string pattern swaps only the first '<appname>'
            // occurrence. The app name is placed between single quotes inside the script.
            view.loadUrl("javascript:(function(){document.body.innerHTML = document.body.innerHTML.replace('<appname>', '" + ((PrivacyActivity)this.host).getString(appName) + "')})()");
         // Case 0 has no break, so control falls through here and the base handler also runs for
         // kind 0.
         default:
            super.onPageFinished(view, url);
      }
   }

   @Override
   public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      int kind = this.kind;
      switch(kind) {
         case 1:
            Toast.makeText((WebviewActivity)this.host, error.toString(), Toast.LENGTH_SHORT).show();
         default:
            // Kind 1 also falls through, so the base method, which cancels the load, runs after
            // the toast.
            super.onReceivedSslError(view, handler, error);
      }
   }
}
