/*
 * Login screen that pre-fills the user name and password from stored preferences. It jumps
 * straight to the main screen when a stored token and an auto-login flag are both present. Login
 * clicks go to a UserPersenter together with the checkbox. On a login response, the stored user id
 * is registered with JPush as both alias and tag, then MainActivity opens and this screen
 * finishes. Clicks can also open the forgot-password and registration screens, and any exception
 * from a click is shown as a toast.
 */
package com.sm.area.pick.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.wsq.library.tools.status.AppStatus;
import com.example.wsq.library.utils.IntentUtils;
import com.example.wsq.library.utils.SharedTools;
import com.example.wsq.library.utils.ToastUtils;
import com.sm.area.pick.R;
import com.sm.area.pick.base.BaseActivity;
import com.sm.area.pick.mvp.presenter.UserPersenter;
import com.sm.area.pick.mvp.view.LoginView;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class LoginActivity extends BaseActivity<LoginView, UserPersenter<LoginView>> implements LoginView {
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.cb_checkBox)
    CheckBox cbCheckBox;
    private boolean mEyeState = true;

    /**
     * Logs the JPush alias result: code 0 is treated as success, 6002 as the timeout case its
     * message describes, and any other code is logged with its number.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success极光推送别名设置成功";
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.极光推送别名设置失败，60秒后重试";
                    break;
                default:
                    logs = "极光推送设置失败，Failed with errorCode = " + code;
                    break;
            }
            Log.e("TAG", logs);
        }
    };

    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            if (code != 0 && code != 6002) {
                String logs = "Failed with errorCode = " + code;
            }
        }
    };

    @Override
    protected UserPersenter<LoginView> createPresenter() {
        return new UserPersenter<>();
    }

    @Override
    protected void initView() throws Exception {
        AppStatus.translucentStatusBar(this, true, true);
        // Fields are filled from the values stored under user_phone and password.
        et_username.setText(SharedTools.getInstance(this).onGetString("user_phone"));
        et_password.setText(SharedTools.getInstance(this).onGetString("password"));
        // Auto-login happens only when the stored token is non-empty and auto_login is set. The
        // flag is cleared before leaving, so the next time this screen initialises it stays here
        // unless the flag is set again.
        if (!TextUtils.isEmpty(SharedTools.getInstance(this).onGetString("token"))) {
            if (SharedTools.getInstance(this).onGetBoolean("auto_login")) {
                SharedTools.getInstance(this).onPutData("auto_login", false);
                gotoMain(true);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_login;
    }

    @OnClick({R.id.tv_login, R.id.tv_forget_password, R.id.tv_login_register})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.tv_forget_password:
                    IntentUtils.onStartActivity(this, ForgetPasswordActivity.class, null);
                    break;
                case R.id.tv_login_register:
                    IntentUtils.onStartActivity(this, RegistActivity.class, null);
                    break;
                case R.id.tv_login:
                    // Passes the CheckBox view itself rather than its checked state.
                    ipresenter.onLogin(cbCheckBox);
                    break;
            }
        } catch (Exception e) {
            ToastUtils.onToast(e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public String getUserName() {
        // Returned as typed, without trimming, unlike the reset screen's inputs.
        return et_username.getText().toString();
    }

    @Override
    public String getPassword() {
        return et_password.getText().toString();
    }

    @Override
    public void onLoginResponse(Map<String, Object> map) {
        // The alias is the stored integer id turned into text, so an id of 42 gives the alias
        // "42".
        JPushInterface.setAlias(this, SharedTools.getInstance(this).onGetInt("id") + "", mAliasCallback);
        // The tag set holds the same id; see getInPutTags.
        JPushInterface.setTags(this, getInPutTags(), mTagsCallback);
        gotoMain(false);
    }

    /**
     * Puts auto_login into the extras map, true only when reached through the stored-token path in
     * initView. It then finishes, so this screen leaves the back stack.
     */
    public void gotoMain(boolean autoLogin) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("auto_login", autoLogin);
            IntentUtils.onStartActivity(this, MainActivity.class, map);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the tag set by splitting the stored id's text on commas, keeping order and dropping
     * duplicates. Example: an id of 42 gives "42", one element, so the set is {"42"}; an empty
     * text or empty set returns null.
     */
    private Set<String> getInPutTags() {
        String tags = SharedTools.getInstance(this).onGetInt("id") + "";
        if (TextUtils.isEmpty(tags)) {
            return null;
        }
        String[] sArray = tags.split(",");
        Set<String> tagSet = new LinkedHashSet<String>();
        for (String sTagItme : sArray) {
            tagSet.add(sTagItme);
        }
        if (tagSet.isEmpty()) {
            return null;
        }
        return tagSet;
    }
}
