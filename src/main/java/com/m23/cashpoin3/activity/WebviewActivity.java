/*
 * Shows the web page of the menu passed in the "menu" extra inside a WebView, with the menu's name
 * as the toolbar title. JavaScript and DOM storage are switched on before loadUrl. The back key
 * steps back through the page history before it leaves the screen.
 */
package com.m23.cashpoin3.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.material.appbar.MaterialToolbar;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import androidx.appcompat.app.AppCompatActivity;
import host.NavigationClickListener;

import web.WebChromeClientImpl;

import app.callback.AppWebViewClient;

public class WebviewActivity extends AppCompatActivity {

    public WebView webView;
    public MaterialToolbar toolbar;
    public WebSettings webSettings;

    public KategoriMenuModel menu;

    /**
     * Created with the activity and set on the WebView in onCreate, so each page load goes through
     * this one client.
     */
    public final AppWebViewClient webViewClient = new AppWebViewClient(this, 1);

    @Override
    public final void onBackPressed() {
        // While the WebView has history, back returns to the previous page; only on the first page
        // does the activity handle back itself.
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        toolbar = findViewById(R.id.topAppBar);
        webView = findViewById(R.id.webview);

        if (getIntent().hasExtra("menu")) {
            menu = getIntent().getParcelableExtra("menu");
        } else {
            finish();
        }

        toolbar.setTitle(menu.getNama());
        toolbar.setNavigationOnClickListener(new NavigationClickListener(11, this));

        ActivityHelper.setupWindow(this);
        ActivityHelper.setupToolbar(this, toolbar);

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClientImpl(this));

        webSettings = webView.getSettings();
        // Both settings are applied before loadUrl, so the first page already loads with them.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webView.loadUrl(menu.getWeburl());
    }
}
