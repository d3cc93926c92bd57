/*
 * Process-wide setup that runs once at application start. Toasts, the app manager and the LitePal
 * database receive the application context, the logger is reset to a single Android log adapter,
 * and JPush is initialised. It also holds the static tag-to-fragment map that BaseFragment fills.
 */
package com.sm.area.pick.base;

import android.app.Application;
import android.support.v4.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.example.wsq.library.utils.AppManager;
import com.example.wsq.library.utils.ToastUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import org.litepal.LitePal;

import java.util.HashMap;
import java.util.Map;

public class BaseApplication extends Application {
    /**
     * 按tag保存打开过的页面，MainActivity重建后从这里恢复
     */
    public static Map<String, Fragment> fragmentMap = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
        AppManager.init(this);
        LitePal.initialize(this);
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        JPushInterface.init(this);
    }
}
