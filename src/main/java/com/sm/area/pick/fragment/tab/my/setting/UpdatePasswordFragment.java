/*
 * Runs the change-password screen. Back returns to the host, and save calls the presenter's
 * onUpdatePassword, which takes no arguments; the entered text is offered through onGetOldPassword
 * and onGetNewPassword instead. On success the user confirms a dialog, after which the stored
 * password and token are cleared, the login screen starts and the current activity finishes.
 */
package com.sm.area.pick.fragment.tab.my.setting;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.wsq.library.utils.IntentUtils;
import com.example.wsq.library.utils.SharedTools;
import com.sm.area.pick.R;
import com.sm.area.pick.activity.LoginActivity;
import com.sm.area.pick.base.BaseFragment;
import com.sm.area.pick.mvp.presenter.UserPersenter;
import com.sm.area.pick.mvp.view.UpdatePasswordView;

import java.util.Map;

public class UpdatePasswordFragment extends BaseFragment<UpdatePasswordView, UserPersenter<UpdatePasswordView>> implements UpdatePasswordView {
    public static final String TAG = UpdatePasswordFragment.class.getName();
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_old_password)
    EditText et_old_password;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindView(R.id.et_affirm_password)
    EditText et_affirm_password;

    public static UpdatePasswordFragment getInstance() {
        return new UpdatePasswordFragment();
    }

    @Override
    protected UserPersenter<UpdatePasswordView> createPresenter() {
        return new UserPersenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_update_password;
    }

    @Override
    protected void initView() throws Exception {
        tv_title.setText("修改密码");
    }

    /**
     * An exception from either action, including one thrown by onUpdatePassword, is shown as a
     * dialog message instead of being printed.
     */
    @OnClick({R.id.ll_back, R.id.tv_save})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.ll_back://返回
                    mFunctionsManage.invokeFunction(INTERFACE_BACK, "");
                    break;
                case R.id.tv_save://保存
                    ipresenter.onUpdatePassword();
                    break;
            }
        } catch (Exception e) {
            onShowDialog("提示", e.getMessage());
        }
    }

    /**
     * Clearing the account, starting login and finishing happen only when the dialog's confirm
     * button is pressed.
     */
    @Override
    public void onUpdatePasswordResponse(Map<String, Object> data) {
        onShowDialog("提示", "修改成功", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    dialog.dismiss();
                    //更新成功清除账号信息
                    SharedTools.getInstance(getActivity()).onClearUserInfo("password", "token");
                    //跳到登录页面
                    IntentUtils.onStartActivity(getActivity(), LoginActivity.class, null);
                    //关闭当前Activity
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns the raw, untrimmed text.
     */
    @Override
    public String onGetOldPassword() {
        return et_old_password.getText().toString();
    }

    /**
     * The new password is at index 0 and its confirmation at index 1, both untrimmed; comparing
     * the two is left to the caller.
     */
    @Override
    public String[] onGetNewPassword() {
        return new String[]{et_new_password.getText().toString(), et_affirm_password.getText().toString()};
    }
}
