/*
 * Base screen for the app's activities: it inflates the subclass layout, binds views, creates the
 * subclass presenter and attaches itself to it, then runs initView, turning any exception there
 * into a toast. It also answers the presenter-facing BaseView callbacks with one lazily created
 * loading dialog, toasts for failures, and a one-time jump to login. Dialog helpers and a single
 * permission listener let subclasses and fragments confirm actions and learn the outcome of
 * permission requests. onDestroy closes the dialog and detaches the presenter.
 */
package com.sm.area.pick.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.example.wsq.library.utils.IntentUtils;
import com.example.wsq.library.utils.ToastUtils;
import com.sm.area.pick.activity.LoginActivity;
import com.sm.area.pick.mvp.presenter.BasePresenter;
import com.sm.area.pick.mvp.view.BaseView;

/**
 * 所有Activity的基类：加载布局、绑定控件、创建并绑定presenter，然后initView
 */
public abstract class BaseActivity<V, P extends BasePresenter<V>> extends FragmentActivity implements BaseView {

    protected P ipresenter;
    private ProgressDialog loadingDialog;
    private OnPermissionListener permissionListener;
    /**
     * Set on the first onReLogin, so repeated expiry reports from several requests open login only
     * once.
     */
    private boolean reLoginStarted;

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initView() throws Exception;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, and the presenter must exist before initView so
        // subclasses can request data there.
        ButterKnife.bind(this);
        ipresenter = createPresenter();
        ipresenter.attachView((V) this);
        try {
            initView();
        } catch (Exception e) {
            onException(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadding();
        ipresenter.deachView();
        super.onDestroy();
    }

    public void onShowDialog(String title, String msg) {
        onShowDialog(title, msg, "确定", null);
    }

    public void onShowDialog(String title, String msg, String okText, DialogInterface.OnClickListener okListener) {
        onShowDialog(title, msg, okText, okListener, null, null);
    }

    public void onShowDialog(String title, String msg, String okText, DialogInterface.OnClickListener okListener, String cancelText) {
        onShowDialog(title, msg, okText, okListener, cancelText, null);
    }

    /**
     * 按钮点击后对话框都会关闭；cancelText为空时只有确定按钮
     */
    public void onShowDialog(String title, String msg, String okText, DialogInterface.OnClickListener okListener,
                             String cancelText, DialogInterface.OnClickListener cancelListener) {
        // Not cancelable: the back key and outside taps are ignored, so the user has to press a
        // button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(okText, okListener);
        // An empty string is not null, so it still adds a negative button, one with no label.
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, cancelListener);
        }
        builder.show();
    }

    public interface OnPermissionListener {
        void onFinish();

        void onFail(String message);
    }

    /**
     * Only one listener is kept; a new one replaces the previous one, and it stays set after its
     * result arrives.
     */
    public void setPermissionListener(OnPermissionListener listener) {
        this.permissionListener = listener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not checked, so any permission result reaches whatever listener is
        // currently set.
        if (permissionListener == null) {
            return;
        }
        // Starts false for an empty result array, so that case counts as a failure; otherwise
        // every entry must be granted. Example: grantResults {PERMISSION_GRANTED,
        // PERMISSION_DENIED} ends false and onFail runs.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissionListener.onFinish();
        } else {
            permissionListener.onFail("权限被拒绝");
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoadding() {
        // Created once and reused; its message is set only at creation.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        // Skipped when already showing, and when finishing, because showing a dialog on a
        // finishing activity can fail with a window error.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoadding() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void loadFail(String msg) {
        ToastUtils.onToast(msg);
    }

    @Override
    public void onException(String msg) {
        ToastUtils.onToast(msg);
    }

    /**
     * 登录失效：打开登录页（只打开一次）并关闭当前页面
     */
    @Override
    public void onReLogin() {
        if (reLoginStarted) {
            return;
        }
        reLoginStarted = true;
        try {
            IntentUtils.onStartActivity(this, LoginActivity.class, null);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
