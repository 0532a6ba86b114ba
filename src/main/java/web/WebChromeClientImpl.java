package web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Chrome client of the app's web pages (privacy policy, web menus). While a page loads, the
 * host's toolbar shows the loading progress as its subtitle.
 */
public final class WebChromeClientImpl extends WebChromeClient {

    public final AppCompatActivity host;

    public WebChromeClientImpl(AppCompatActivity host) {
        this.host = host;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        androidx.appcompat.widget.Toolbar toolbar = host.findViewById(com.m23.cashpoin3.R.id.topAppBar);
        if (toolbar != null) {
            toolbar.setSubtitle(newProgress < 100 ? "Memuat " + newProgress + "%" : null);
        }
    }
}
