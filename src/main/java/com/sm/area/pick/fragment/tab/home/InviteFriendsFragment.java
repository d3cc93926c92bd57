/*
 * Shows the invite screen: a title, the user's stored invite code, and a square image of a code
 * whose URL comes from the presenter. initView sizes the image and requests the URL.
 * onMinProgramCodeResponse stores the URL and loads it. The save button asks for storage-write
 * permission and then downloads the stored URL, and onDownImageResponse confirms success. Back
 * navigates through INTERFACE_BACK.
 */
package com.sm.area.pick.fragment.tab.home;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.wsq.library.tools.status.AppStatus;
import com.example.wsq.library.utils.DensityUtil;
import com.example.wsq.library.utils.ScreenUtils;
import com.example.wsq.library.utils.SharedTools;
import com.orhanobut.logger.Logger;
import com.sm.area.pick.R;
import com.sm.area.pick.base.BaseActivity;
import com.sm.area.pick.base.BaseFragment;
import com.sm.area.pick.mvp.presenter.UserPersenter;
import com.sm.area.pick.mvp.view.InvateFriendsView;
import com.sm.area.pick.tools.ImageLoad;

public class InviteFriendsFragment extends BaseFragment<InvateFriendsView, UserPersenter<InvateFriendsView>> implements InvateFriendsView {
    public final static String TAG = "com.sm.area.pick.fragment.tab.home.InviteFriendsFragment";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_small_program)
    ImageView iv_small_program;
    @BindView(R.id.tv_invate_code)
    TextView tv_invate_code;
    /**
     * Empty until the presenter responds, so saving before then passes "" to the download.
     */
    private String minProgramCodeUrl = "";

    public static InviteFriendsFragment getInstance() {
        return new InviteFriendsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_invite;
    }

    @Override
    protected UserPersenter<InvateFriendsView> createPresenter() {
        return new UserPersenter<>();
    }

    @Override
    protected void initView() throws Exception {
        tv_title.setText("邀请好友");
        tv_invate_code.setText(SharedTools.getInstance(getActivity()).onGetString("user_auth_code"));
        // Integer division happens before the multiply. For example, a 1080 px screen with 80 dp =
        // 240 px gives (840 / 5) * 4 = 672 px.
        int width = (ScreenUtils.getScreenWidth(getActivity()) - DensityUtil.dp2px(getActivity(), 80)) / 5 * 4;
        // LinearLayout params assume the image sits in a LinearLayout, and equal sides keep it
        // square.
        iv_small_program.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        ipresenter.onGetMinProgramCode();
    }

    @OnClick({R.id.ll_back, R.id.tv_save_image})
    public void onClick(View view) {
        // Any exception from either branch is logged and swallowed, so a failed click leaves the
        // screen unchanged.
        try {
            switch (view.getId()) {
                case R.id.ll_back: {
                    mFunctionsManage.invokeFunction(INTERFACE_BACK, "");
                    break;
                }
                case R.id.tv_save_image: {
                    onRequestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new BaseActivity.OnPermissionListener() {
                        @Override
                        public void onFinish() {
                            try {
                                ipresenter.onDownloadFile(minProgramCodeUrl, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(String message) {
                            // Runs when the permission is refused, and points the user to the
                            // system app-management settings.
                            onShowDialog("提示", "请到 设置-应用管理 中打开权限！");
                        }
                    });
                    break;
                }
            }
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The status bar is reapplied on each visibility, because other tabs may set it
        // differently.
        AppStatus.translucentStatusBar(getActivity(), true, false);
    }

    @Override
    public void onDownImageResponse() {
        onShowDialog("提示", "图片保存成功！");
    }

    @Override
    public void onMinProgramCodeResponse(String minProgramCodeUrl) {
        // Stored before loading, so a later save downloads the same URL that is shown.
        this.minProgramCodeUrl = minProgramCodeUrl;
        ImageLoad.onImage(getActivity(), iv_small_program, minProgramCodeUrl);
    }
}
