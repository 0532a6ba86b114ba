/*
 * Shows the privacy policy page in a WebView at the Tools base URL with "privacy" appended.
 * JavaScript and DOM storage are enabled, and the toolbar's back arrow goes to
 * NavigationClickListener. The back key steps back through the WebView's history before leaving
 * the screen.
 */
package com.m23.cashpoin3.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.material.appbar.MaterialToolbar;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.Tools;
import com.m23.cashpoin3.utils.ActivityHelper;

import host.NavigationClickListener;
import androidx.appcompat.app.AppCompatActivity;

import app.callback.AppWebViewClient;

import web.WebChromeClientImpl;

public class PrivacyActivity extends AppCompatActivity {
    
    public MaterialToolbar toolbar;
    public WebView webView;
    public WebSettings webSettings;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        
        toolbar = (MaterialToolbar) findViewById(R.id.topAppBar);
        webView = (WebView) findViewById(R.id.webview);
        
        toolbar.setTitle(getString(R.string.privacy_policy));
        toolbar.setNavigationOnClickListener(new NavigationClickListener(9, PrivacyActivity.this));
        
        ActivityHelper.setupWindow(PrivacyActivity.this);
        ActivityHelper.setupToolbar(PrivacyActivity.this, toolbar);
        
        webView.setWebViewClient(new AppWebViewClient(this, 0));
        webView.setWebChromeClient(new WebChromeClientImpl(this));
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        
        Tools tools = new Tools();
        // The path is appended with no separator, so getbase() must end with a slash for the URL
        // to be well formed.
        webView.loadUrl(tools.getbase()+"privacy");
    }
    
    @Override
    public final void onBackPressed() {
        
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
