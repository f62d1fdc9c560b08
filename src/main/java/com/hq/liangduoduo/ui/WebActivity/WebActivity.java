/*
 * Shows a web page in a WebView, taking the title text and the address from the launching intent's
 * "name" and "url" extras. JavaScript and DOM storage are switched on before the page loads. Back
 * presses, from the system or the toolbar icon, step back through the WebView's history before the
 * screen itself closes.
 */
package com.hq.liangduoduo.ui.WebActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.BaseActivity;

public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    public int setView() {
        return R.layout.activity_web;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initBasic(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra("name");
        String url = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.tv_title)).setText(name);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());

        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps clicked links loading inside this WebView rather than
        // passing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url.trim());
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page first and leaves the activity only when there is no page
        // history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released while the
        // activity is still being torn down.
        webView.destroy();
        super.onDestroy();
    }
}
