/*
 * Registration screen: the four getters hand the typed username, code, password and nickname to
 * UserPersenter, which runs the code request and registration. Tapping the code button asks for a
 * code and starts a 60-second countdown on the button through handler and runnable. Registration
 * is sent only while the agreement checkbox rbMale is checked, and a success response closes the
 * screen. Views and the click method are wired by the RegistActivity_ViewBinding class.
 */
package com.sm.area.pick.activity;

import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.wsq.library.utils.IntentUtils;
import com.example.wsq.library.utils.ToastUtils;
import com.sm.area.pick.R;
import com.sm.area.pick.base.BaseActivity;
import com.sm.area.pick.mvp.presenter.UserPersenter;
import com.sm.area.pick.mvp.view.RegisterView;

import java.util.Map;

public class RegistActivity extends BaseActivity<RegisterView, UserPersenter<RegisterView>> implements RegisterView {
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_check_code)
    EditText etCheckCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_register_login)
    TextView tvRegisterLogin;
    @BindView(R.id.tv_get_validate)
    TextView tvGetValidate;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    /**
     * Serves as the agreement checkbox that gates registration.
     */
    @BindView(R.id.rb_Male)
    CheckBox rbMale;
    @BindView(R.id.tv_pink_text)
    TextView tvPinkText;

    @Override
    protected UserPersenter<RegisterView> createPresenter() {
        return new UserPersenter<>();
    }

    @Override
    protected void initView() throws Exception {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_register;
    }

    @Override
    public String getUserName() {
        // Each getter reads the field's text at call time, so the presenter sees what is typed
        // when it asks.
        return etUsername.getText().toString();
    }

    @Override
    public String getPassword() {
        return etPassword.getText().toString();
    }

    @Override
    public String getCode() {
        return etCheckCode.getText().toString();
    }

    @Override
    public String getNickName() {
        return etNickname.getText().toString();
    }

    @Override
    public void onLoginResponse(Map<String, Object> map) {
        ToastUtils.onToast("注册成功请登陆");
        finish();
    }

    @Override
    public void onCodeResponse(Map<String, Object> map) {

    }

    @OnClick({R.id.tv_get_validate, R.id.tv_pink_text, R.id.tv_register_login, R.id.tv_register})
    public void onclick(View view) {
        // Any exception thrown by the presenter calls is shown as a toast of its message.
        try {
            switch (view.getId()) {
                case R.id.tv_get_validate:
                    //获取验证码
                    ipresenter.onGetRegisterCode();
                    // The first tick comes one second later; the button keeps its text for that
                    // second but takes no second tap.
                    tvGetValidate.setClickable(false);
                    handler.postDelayed(runnable, 1000);
                    break;
                case R.id.tv_pink_text:
                    IntentUtils.onStartActivity(RegistActivity.this, WebActivity.class, null);
                    break;
                case R.id.tv_register_login:
                    finish();
                    break;
                case R.id.tv_register:
                    if (rbMale.isChecked()){
                        ipresenter.onRegister();
                    }else {
                        ToastUtils.onToast("请阅读并同意手麦会员协议！");
                    }

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ToastUtils.onToast(e.getMessage());
        }
    }
    /**
     * Seconds left on the countdown; it is put back to 60 when it reaches 0, ready for the next
     * request.
     */
    private int curLen = 60;

    @Override
    protected void onDestroy() {
        // Stops a pending tick so the countdown no longer touches views after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    Handler handler = new Handler() {
    };
    // 验证码按钮的倒计时，每秒刷新一次
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Tapping at t=0 gives 59 at t=1 s and so on; at t=60 s it reaches 0, the text and
            // clickability come back and no further tick is posted.
            curLen--;
            if (curLen == 0) {
                curLen = 60;
                tvGetValidate.setText("点击获取");
                tvGetValidate.setClickable(true);
                tvGetValidate.setBackgroundResource(R.drawable.shape_validate_code_default);
            } else {
                tvGetValidate.setText(curLen + "秒后重发");
                tvGetValidate.setClickable(false);
                handler.postDelayed(this, 1000);
                tvGetValidate.setBackgroundResource(R.drawable.shape_validate_code_default);
            }
        }
    };
}
