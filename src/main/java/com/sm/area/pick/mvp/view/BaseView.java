/*
 * Base contract that every other page interface here extends, directly or indirectly, for context,
 * loading and failure feedback.
 */
package com.sm.area.pick.mvp.view;

import android.content.Context;

/**
 * 每个页面都要提供的方法：上下文、加载框、错误提示和重新登录
 */
public interface BaseView {

    Context getContext();

    void showLoadding();

    void dismissLoadding();

    void loadFail(String msg);

    void onException(String msg);

    void onReLogin();
}
