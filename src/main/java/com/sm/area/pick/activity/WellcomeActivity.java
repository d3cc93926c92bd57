/*
 * Holds the welcome screen for 1.5 seconds, then opens the login screen with the default
 * transition and finishes itself. The delayed jump is posted on a Handler in initView and removed
 * in onDestroy. Leaving the screen early therefore cancels the pending jump instead of launching
 * login from a destroyed activity.
 */
package com.sm.area.pick.activity;

import android.os.Handler;

import com.example.wsq.library.utils.IntentUtils;
import com.sm.area.pick.R;
import com.sm.area.pick.base.BaseActivity;
import com.sm.area.pick.mvp.presenter.BasePresenter;
import com.sm.area.pick.mvp.view.BaseView;

/**
 * 欢迎页，稍作停留后进入登录页
 */
public class WellcomeActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> {

    private final Handler handler = new Handler();
    private final Runnable gotoLogin = new Runnable() {
        @Override
        public void run() {
            try {
                IntentUtils.onStartActivity(WellcomeActivity.this, LoginActivity.class, null);
                overridePendingTransition(R.anim.anim_activity_default_in, R.anim.anim_activity_default_out);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_welcome;
    }

    @Override
    protected void initView() throws Exception {
        // 1500 ms delay, run on the looper of the thread that created the activity and its
        // Handler.
        handler.postDelayed(gotoLogin, 1500);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(gotoLogin);
        super.onDestroy();
    }
}
