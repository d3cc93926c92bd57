/*
 * Launch screen that asks UserPersenter for an update check in initView and waits for
 * onCheckVersion. If the server "version" equals the local version code, a message to handler
 * opens WellcomeActivity and finishes. Otherwise a dialog offers the update URL; with "force" 1 it
 * offers no way to continue, and for any other value a second button continues like the no-update
 * path. Leaving this screen depends on onCheckVersion being called back, and the other MyView
 * callbacks do nothing here.
 */
package com.sm.area.pick.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.example.wsq.library.utils.AppManager;
import com.example.wsq.library.utils.IntentUtils;
import com.orhanobut.logger.Logger;
import com.sm.area.pick.R;
import com.sm.area.pick.base.BaseActivity;
import com.sm.area.pick.bean.ItemDataBean;
import com.sm.area.pick.mvp.presenter.UserPersenter;
import com.sm.area.pick.mvp.view.MyView;

import java.util.List;
import java.util.Map;

public class StartActivity extends BaseActivity<MyView, UserPersenter<MyView>> implements MyView {
    @BindView(R.id.tv_progress)
    TextView tv_progress;
    @BindView(R.id.pd_progress)
    ProgressBar pd_progress;
    @BindView(R.id.ll_down_progress)
    LinearLayout ll_down_progress;

    @Override
    protected UserPersenter<MyView> createPresenter() {
        return new UserPersenter<>();
    }


    @Override
    protected void initView() throws Exception {
        //检测app是否需要更新。
        try {
            ipresenter.onCheckUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        //进入欢迎页
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                IntentUtils.onStartActivity(StartActivity.this, WellcomeActivity.class, null);
                overridePendingTransition(R.anim.anim_activity_default_in, R.anim.anim_activity_default_out);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public void onCheckVersion(Map<String, Object> map) {
        Logger.d(map);
        //如果当前版本号异于最新版本号就更新
        int curVersion = AppManager.getAppVersionCode();
        //如果当前的版本号不等于服务器端返回的版本号。
        Logger.d("curVersion: "+curVersion+"   server_version: "+map.get("version"));
        // Values are turned into text with "" and then parsed, so a missing key becomes "null" and
        // parseInt throws. Any difference counts: local 5 against server 6, or against server 4,
        // both show the dialog.
        if (curVersion != Integer.parseInt(map.get("version") + "")) {
            int isForce = Integer.parseInt(map.get("force") + "");
            String message = map.get("update_msg") + "";
            final String url = map.get("update_url") + "";
            // Only 1 means forced; any other number gives the optional dialog.
            if (isForce == 1) {
                //强制更新。
                onShowDialog("版本更新", message, "更新",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                //打开浏览器下载最新apk文件
                                onUpdate(url);

                                // The forced dialog has no continue button, so after the browser
                                // is opened this screen simply finishes.
                                dialog.dismiss();
                                finish();
                            }
                        });
            } else {
                onShowDialog("版本更新", message, "更新",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                //打开浏览器下载最新apk文件。
                                onUpdate(url);

                                dialog.dismiss();
                                finish();
                            }
                        }, "下次吧",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // "Later" goes on to the welcome page by the same message as the
                                // up-to-date path.
                                dialog.dismiss();
                                Message msg = new Message();
                                handler.sendMessage(msg);

                            }
                        });
            }
        } else {
            Message msg = new Message();
            handler.sendMessage(msg);
        }
    }

    private void onUpdate(String url) {
        // The URL is opened with ACTION_VIEW, so a browser or other handler of the link does the
        // download.
        Uri uri = Uri.parse(url);
        startActivity(
                new Intent(Intent.ACTION_VIEW, uri)
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_app_start;
    }

    @Override
    public void onbinDing(Map<String, Object> map) {

    }

    @Override
    public void onUserName(Map<String, Object> map, int number, String warn) {

    }

    @Override
    public void onGetMyList(List<ItemDataBean> list) {

    }

    @Override
    public void onUserInfoResponse(Map<String, Object> map) {

    }
}
