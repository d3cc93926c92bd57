/*
 * Runs the settings screen, which shows the cache size, nickname and avatar, and lets the user
 * clear the cache, rename, change the avatar or open the password screen. Every click goes through
 * onClick. A rename, and the last step of an avatar change, both go through the presenter's
 * onUpdateUser, and its reply arrives in onUpdateUserResponse. An avatar change takes three steps:
 * onSelectImage opens the camera or gallery, onActivityResult uploads the compressed file through
 * onUpdateHeader, and onUpdateHeaderResponse sends the returned URL to onUpdateUser. Pending
 * values wait in user_name and user_header until the reply arrives, then are written to
 * SharedTools and redrawn by onUpdateUserInfo.
 */
package com.sm.area.pick.fragment.tab.my.setting;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.wsq.library.utils.AppManager;
import com.example.wsq.library.utils.SharedTools;
import com.example.wsq.library.utils.ToastUtils;
import com.example.wsq.library.view.alertdialog.CustomDefaultDialog;
import com.example.wsq.library.view.alertdialog.OnDialogClickListener;
import com.example.wsq.library.view.popup.CustomPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sm.area.pick.R;
import com.sm.area.pick.base.BaseActivity;
import com.sm.area.pick.base.BaseFragment;
import com.sm.area.pick.mvp.presenter.UserPersenter;
import com.sm.area.pick.mvp.view.UserSettingView;
import com.sm.area.pick.tools.ImageLoad;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Desc 设置
 */
public class SettingFragment extends BaseFragment<UserSettingView, UserPersenter<UserSettingView>> implements UserSettingView {
    public static final String TAG = SettingFragment.class.getName();
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.rv_header)
    CircleImageView rv_header;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    /**
     * Kept in a field so the popup's own listeners can dismiss it; each avatar click replaces it
     * with a new instance.
     */
    private CustomPopup popup;
    /**
     * Nickname sent in the last rename request; it is written to SharedTools only after
     * onUpdateUserResponse sees nick_name in the reply.
     */
    private String user_name;
    /**
     * Avatar URL taken from the upload reply in onUpdateHeaderResponse; it is stored once the
     * follow-up onUpdateUser reply contains user_avatar.
     */
    private String user_header;

    /**
     * Returns a new instance on each call, with no arguments set.
     */
    public static SettingFragment getInstance() {
        return new SettingFragment();
    }

    @Override
    protected UserPersenter<UserSettingView> createPresenter() {
        return new UserPersenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_setting;
    }

    /**
     * Fills in the title, the cache size measured by AppManager and, through onUpdateUserInfo, the
     * stored nickname and avatar.
     */
    @Override
    protected void initView() throws Exception {
        tv_title.setText("设置");
        tv_cache_size.setText(AppManager.getTotalCacheSize(getActivity()));
        onUpdateUserInfo();
    }

    /**
     * One handler for all five bound views, chosen by view id; an exception while building dialogs
     * or navigating is printed, not thrown.
     */
    @OnClick({R.id.ll_back, R.id.ll_clear_cache, R.id.ll_user, R.id.tv_header, R.id.ll_update_password})
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.ll_back:
                    mFunctionsManage.invokeFunction(INTERFACE_BACK, "");
                    break;
                case R.id.ll_clear_cache://清空缓存
                    onShowDialog("提示", "您确定要清理缓存吗？", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppManager.clearAllCache(getActivity());
                            // The label is set to a fixed 0KB rather than measured again after
                            // clearing.
                            tv_cache_size.setText("0KB");
                            dialog.dismiss();
                        }
                    }, "取消");
                    break;
                case R.id.ll_user://编辑用户
                    CustomDefaultDialog.Builder builder_user = new CustomDefaultDialog.Builder(getActivity());
                    builder_user.setTitle("修改用户名");
                    builder_user.setShowMessage(false);
                    builder_user.setIsShowInput(true);
                    builder_user.setHintMsg("请输入用户名");
                    // Fills the input with the stored nickname, so the user edits the current name
                    // instead of typing it again.
                    builder_user.setInputMsg(SharedTools.getInstance(getActivity()).onGetString("nick_name"));
                    builder_user.setCancelBtn("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder_user.setOkBtn("保存", new OnDialogClickListener() {
                        @Override
                        public void onClick(CustomDefaultDialog dialog, String inputMsg, int id_) {
                            dialog.dismiss();
                            // The trimmed text is kept for onUpdateUserResponse, and the same
                            // trimmed text is sent as nick_name; for example, input " Tom " is
                            // sent and later stored as "Tom".
                            user_name = inputMsg.trim();
                            try {
                                Map<String, String> params = new HashMap<>();
                                // The request carries the user id, turned into text by
                                // concatenating it with an empty string, plus the stored token and
                                // ssid.
                                params.put("id", SharedTools.getInstance(getActivity()).onGetInt("id") + "");
                                params.put("nick_name", inputMsg.trim());
                                params.put("token", SharedTools.getInstance(getActivity()).onGetString("token"));
                                params.put("ssid", SharedTools.getInstance(getActivity()).onGetString("ssid"));
                                ipresenter.onUpdateUser(params);
                            } catch (Exception e) {
                                ToastUtils.onToast("修改失败！");
                                e.printStackTrace();
                            }
                        }
                    });
                    builder_user.create().show();
                    break;
                case R.id.tv_header://修改头像
                    // The item position, 0 for the first entry and 1 for the second, goes straight
                    // to onSelectImage, so this list order must match the branches there.
                    popup = new CustomPopup(getActivity(), Arrays.asList("拍照", "相册"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popup.dismiss();

                        }
                    }, new CustomPopup.PopupItemListener() {
                        @Override
                        public void onClickItemListener(int position, String data) {
                            onSelectImage(position);
                            popup.dismiss();
                        }
                    });
                    // Anchored to ll_layout and shown at the bottom centre with no offset.
                    popup.showAtLocation(ll_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case R.id.ll_update_password:
                    // Passes UpdatePasswordFragment and its TAG to the host through paramBean,
                    // with login interception set to false, then opens it through
                    // _INTERFACE_WITHP.
                    paramBean.setFragmentTarget(UpdatePasswordFragment.getInstance(), UpdatePasswordFragment.TAG);
                    paramBean.setLoginIntercept(false);
                    mFunctionsManage.invokeFunction(_INTERFACE_WITHP, paramBean);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The key in the reply decides which pending value is saved: nick_name stores user_name,
     * otherwise user_avatar stores user_header. If neither key is present, nothing is stored, but
     * the success dialog still shows and the views are redrawn.
     */
    @Override
    public void onUpdateUserResponse(Map<String, String> data) {
        if (data.containsKey("nick_name")) {
            SharedTools.getInstance(getActivity()).onPutData("nick_name", user_name);
        } else if (data.containsKey("user_avatar")) {
            SharedTools.getInstance(getActivity()).onPutData("user_avatar", user_header);
        }
        onShowDialog("提示", "修改成功！");
        onUpdateUserInfo();
    }

    /**
     * Second step of an avatar change: it reads upload_url from the nested data map, keeps it in
     * user_header, and sends it as user_avatar with id, token and ssid through onUpdateUser.
     */
    @Override
    public void onUpdateHeaderResponse(Map<String, Object> data) {
        user_header = ((Map) data.get("data")).get("upload_url") + "";
        Map<String, String> avatarParams = new HashMap<>();
        try {
            avatarParams.put("user_avatar", user_header);
            avatarParams.put("ssid", SharedTools.getInstance(getActivity()).onGetString("ssid") + "");
            avatarParams.put("id", SharedTools.getInstance(getActivity()).onGetInt("id") + "");
            avatarParams.put("token", SharedTools.getInstance(getActivity()).onGetString("token"));
            ipresenter.onUpdateUser(avatarParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads from SharedTools, not from the pending fields, so the screen shows only values that
     * have been saved.
     */
    private void onUpdateUserInfo() {
        tv_username.setText(SharedTools.getInstance(getActivity()).onGetString("nick_name"));
        ImageLoad.setHeader(getActivity(), rv_header, SharedTools.getInstance(getActivity()).onGetString("user_avatar"));
    }

    /**
     * Type 0 opens the camera and type 1 the gallery; any other value opens nothing. Either picker
     * opens only after CAMERA and WRITE_EXTERNAL_STORAGE are granted. Both use request code 201
     * and have compression on, which gives onActivityResult the compressed path it reads.
     */
    private void onSelectImage(int type) {
        // 打开系统相册或相机
        onRequestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new BaseActivity.OnPermissionListener() {
            @Override
            public void onFinish() {
                if (type == 0) {
                    // Camera path: one image, circular crop, compressed only above 100 KB.
                    PictureSelector.create(SettingFragment.this)
                            .openCamera(PictureMimeType.ofImage())
                            .maxSelectNum(1)
                            .isZoomAnim(true)
                            .imageSpanCount(3)
                            .enableCrop(true)// 是否裁剪
                            .circleDimmedLayer(true)// 是否圆形裁剪
                            .isCamera(false)//是否返回相机
                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .previewImage(true)// 是否可预览图片
                            .compress(true)// 是否压缩
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .isDragFrame(true)// 是否可拖动裁剪框(固定)
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(201);
                } else if (type == 1) {
                    // Gallery path: selection mode 1, JPEG format, circular crop, with a 50 KB
                    // compression threshold instead of the camera's 100 KB.
                    PictureSelector.create(SettingFragment.this)
                            .openGallery(PictureMimeType.ofImage())
                            .imageFormat(".JPEG")
                            .selectionMode(1)
                            .compress(true)
                            .openClickSound(true) // 是否开启点击声音
                            .enableCrop(true)// 是否裁剪
                            .circleDimmedLayer(true)// 是否圆形裁剪
                            .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .isDragFrame(true)// 是否可拖动裁剪框(固定)
                            .minimumCompressSize(50)// 小于50kb的图片不压缩
                            .forResult(201);
                }
            }

            @Override
            public void onFail(String error) {
                // When permission is refused, only a toast is shown and no picker opens.
                ToastUtils.onToast("授权失败！");
            }
        });
    }

    /**
     * Decides whether to upload only by whether the list that PictureSelector reads from data is
     * non-empty. If it is, the compressed file goes to onUpdateHeader with ssid and token, and the
     * reply continues in onUpdateHeaderResponse.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList.size() > 0) {
            Map<String, String> params = new HashMap<>();
            // Only the first entry is used, which fits the single-image pickers.
            File file = new File(selectList.get(0).getCompressPath());
            try {
                params.put("ssid", SharedTools.getInstance(getActivity()).onGetString("ssid") + "");
                params.put("token", SharedTools.getInstance(getActivity()).onGetString("token") + "");
                ipresenter.onUpdateHeader(params, file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
