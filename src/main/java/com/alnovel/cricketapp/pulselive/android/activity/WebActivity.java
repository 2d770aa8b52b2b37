/*
 * Loads the privacy policy address from AppUtils into a full-screen WebView.
 */
package com.alnovel.cricketapp.pulselive.android.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.alnovel.cricketapp.pulselive.android.R;

import utils.AppUtils;

/**
 * Shows the privacy policy page (AppUtils.privacyLink).
 */
public class WebActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = findViewById(R.id.webView);
        // Without a WebViewClient, links and redirects would open in an external browser; this
        // keeps them inside the view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AppUtils.privacyLink);
    }
}
