package com.hq.liangduoduo.ui.WebActivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.hq.liangduoduo.R;
import com.hq.liangduoduo.base.BaseActivity;

/**
 * 网页：标题 intent "name"，地址 intent "url"
 */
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
        ((TextView) findViewById(R.id.tv_title)).setText(name == null ? "" : name);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());

        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        //在本页面内打开链接
        webView.setWebViewClient(new WebViewClient());
        if (url != null) {
            webView.loadUrl(url.trim());
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
