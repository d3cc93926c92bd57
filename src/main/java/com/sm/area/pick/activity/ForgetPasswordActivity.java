/*
 * Password-reset screen that collects a mobile number, a verification code and two password
 * entries, and forwards button presses to a UserPersenter. The ForgetPsdView methods implemented
 * here return the trimmed input and receive the send-code and submit results, which are shown as
 * dialogs. Requesting a code starts a 60-second countdown, driven by a Handler and a Runnable that
 * reposts itself, which locks the request button until the countdown ends. onDestroy cancels any
 * pending tick.
 */
package com.sm.area.pick.activity;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.wsq.library.utils.ToastUtils;
import com.sm.area.pick.R;
import com.sm.area.pick.base.BaseActivity;
import com.sm.area.pick.mvp.presenter.UserPersenter;
import com.sm.area.pick.mvp.view.ForgetPsdView;

import java.util.Map;

public class ForgetPasswordActivity extends BaseActivity<ForgetPsdView, UserPersenter<ForgetPsdView>>
        implements ForgetPsdView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_get_validate)
    TextView tv_get_validate;
    @BindView(R.id.et_password2)
    EditText et_password2;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_validate_code)
    EditText et_validate_code;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    /**
     * Seconds left in the resend countdown; it holds 60 between countdowns and is set back to 60
     * when a countdown finishes.
     */
    private int curLen = 60;
    /**
     * Created while the activity is constructed, so it is bound to that thread's Looper and its
     * posted Runnables may update the views; it is used here only for postDelayed and
     * removeCallbacks.
     */
    Handler handler = new Handler() {
    };
    /**
     * One countdown tick, run a second after it is posted: it decrements curLen and reposts itself
     * until the count reaches zero. Example: the first tick turns 60 into 59 and shows 59 on the
     * button; the sixtieth tick reaches 0, restores curLen to 60 and makes the button clickable
     * again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            curLen--;
            if (curLen == 0) {
                curLen = 60;
                tv_get_validate.setText("点击获取");
                tv_get_validate.setClickable(true);
                tv_get_validate.setBackgroundResource(R.drawable.shape_validate_code_default);
            } else {
                tv_get_validate.setText(curLen + "秒后重发");
                tv_get_validate.setClickable(false);
                // Only this branch reposts, so reaching the zero branch is what ends the
                // countdown.
                handler.postDelayed(this, 1000);
                tv_get_validate.setBackgroundResource(R.drawable.shape_validate_code_default);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops any pending tick so the Runnable does not touch views after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected UserPersenter<ForgetPsdView> createPresenter() {
        return new UserPersenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.latout_activity_forget_password;
    }

    @Override
    protected void initView() throws Exception {
        tv_title.setText("忘记密码");
    }

    @Override
    public void onGetValidateCode(Map<String, Object> map) throws Exception {
        onShowDialog("提示", "发送成功！");
    }

    @Override
    public void onSubmitData(Map<String, Object> map) throws Exception {
        // After a successful change, the confirm button dismisses the dialog and closes the
        // screen.
        onShowDialog("提示", "修改成功！", "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public String onMobile() {
        return et_mobile.getText().toString().trim();
    }

    @Override
    public String onValidateCode() {
        return et_validate_code.getText().toString().trim();
    }

    @Override
    public String[] onPassword() {
        // Index 0 holds the first password field and index 1 the second, each trimmed.
        return new String[]{et_password.getText().toString().trim(), et_password2.getText().toString().trim()};
    }

    @OnClick({R.id.ll_back, R.id.tv_save, R.id.tv_get_validate})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.tv_get_validate:
                    // If this call throws, the two lines below are skipped, so the button stays
                    // clickable, no countdown starts and the message is toasted instead.
                    ipresenter.onGetValidateCode();
                    // Locks the button at once, because the first tick only updates its text a
                    // second later.
                    tv_get_validate.setClickable(false);
                    handler.postDelayed(runnable, 1000);
                    break;
                case R.id.tv_save:
                    ipresenter.onForgetPassword();
                    break;
            }
        } catch (Exception e) {
            // Errors from every branch end here and are shown as a toast of the exception message.
            ToastUtils.onToast(e.getMessage());
        }
    }
}
