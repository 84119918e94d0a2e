/*
 * Shows a full-screen web view, built in code without a layout, and loads the address passed in
 * the url extra.
 */
package com.telnetro.bus.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 协议页面：加载 url 参数给出的网页
 */
public class WebProtocolActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
