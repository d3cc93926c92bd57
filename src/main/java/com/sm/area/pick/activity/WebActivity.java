/*
 * Shows the membership agreement on a titled screen whose back button closes it. A WebView is set
 * up through WebViewTools and loads the agreement page under Urls.HOST.
 */
package com.sm.area.pick.activity;

import android.webkit.WebView;
import android.widget.TextView;

import com.example.wsq.library.utils.WebViewTools;
import com.sm.area.pick.R;
import com.sm.area.pick.base.BaseActivity;
import com.sm.area.pick.constant.Urls;
import com.sm.area.pick.mvp.presenter.BasePresenter;
import com.sm.area.pick.mvp.view.BaseView;

/**
 * 会员协议
 */
public class WebActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> {

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_web;
    }

    @Override
    protected void initView() throws Exception {
        ((TextView) findViewById(R.id.tv_title)).setText("会员协议");
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.wv_WebView);
        WebViewTools.init(webView, false);
        // The path is appended as is, so Urls.HOST must already end with whatever separator the
        // path needs.
        webView.loadUrl(Urls.HOST + "agreement");
    }
}
