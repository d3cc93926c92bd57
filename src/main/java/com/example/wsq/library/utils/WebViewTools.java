/*
 * Applies one setup to a WebView: JavaScript and DOM storage on, the page fitted to a wide
 * viewport, a chosen cache mode, and a default chrome client.
 */
package com.example.wsq.library.utils;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView 常用设置
 */
public class WebViewTools {

    /**
     * @param cache true 使用缓存（LOAD_DEFAULT），false 不用缓存
     */
    public static void init(WebView webView, boolean cache) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE fetches every resource from the network.
        settings.setCacheMode(cache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new WebChromeClient());
    }
}
