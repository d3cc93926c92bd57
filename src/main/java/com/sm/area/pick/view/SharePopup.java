/*
 * Shows a full-width popup with four share targets for one contact and passes the chosen target to
 * ShareTools. The constructor copies the contact's name, company name and QR-code URL into the
 * share title, content and URL. It then registers itself as the click listener for each target and
 * calls initPopup to set up the window. initPopup dims the host activity to 0.9 alpha, and a
 * dismiss listener restores it to 1.
 */
package com.sm.area.pick.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.wsq.library.bean.ContactBean;
import com.sm.area.pick.R;
import com.sm.area.pick.tools.ShareTools;

/**
 * 底部分享Popu
 */
public class SharePopup extends PopupWindow implements View.OnClickListener {

    private Activity mContext;
    private View popupView;

    private LinearLayout ll_share_qq;
    private LinearLayout ll_share_wechat;
    private LinearLayout ll_share_friends;
    private LinearLayout ll_share_qzone;
    private ShareTools shareTools;

    private String mShareTitle = "";
    private String mShareContent = "";
    private String mShareUrl = "";
    int type = 0;

    private ContactBean mBean;

    /**
     * bean must be non-null, because its getters are called here. The share strings are captured
     * once, so later changes to the bean do not reach them.
     */
    public SharePopup(Activity mContext, ContactBean bean, int type) {
        this.mContext = mContext;
        this.type = type;
        mBean = bean;

        shareTools = new ShareTools(mContext);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupView = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_share, null);

        ll_share_qq = popupView.findViewById(R.id.ll_share_qq);
        ll_share_wechat = popupView.findViewById(R.id.ll_share_wechat);
        ll_share_friends = popupView.findViewById(R.id.ll_share_friends);
        ll_share_qzone = popupView.findViewById(R.id.ll_share_qzone);

        mShareTitle = mBean.getName();
        mShareContent = mBean.getCompanyName();
        mShareUrl = mBean.getQrcode_url();
        ll_share_qq.setOnClickListener(this);
        ll_share_wechat.setOnClickListener(this);
        ll_share_friends.setOnClickListener(this);
        ll_share_qzone.setOnClickListener(this);
        initPopup();
    }


    /**
     * 初始化控件
     */
    public void initPopup() {
        setContentView(popupView);
        //设置背景透明度
        WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        // The dimming happens when initPopup runs, which the constructor does, not when the popup
        // is shown. The alpha returns to 1 only through the dismiss listener.
        params.alpha = 0.9f;
        mContext.getWindow().setAttributes(params);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside close the popup, which fires
        // onDismiss and undoes the dimming.
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
                params.alpha = 1f;
                mContext.getWindow().setAttributes(params);
            }
        });
        setInputMethodMode(INPUT_METHOD_NEEDED);
    }


    @Override
    public void onClick(View view) {
        // Each target passes its own channel code to ShareTools.onShare along with the same three
        // strings, and the popup stays open after sharing.
        int id = view.getId();
        switch (id) {
            case R.id.ll_share_qq:
                // 分享到qq好友
                shareTools.onShare(3, mShareTitle, mShareContent, mShareUrl);
                break;
            case R.id.ll_share_wechat:
                // 分享到微信好友
                shareTools.onShare(1, mShareTitle, mShareContent, mShareUrl);
                break;
            case R.id.ll_share_friends:
                // 分享到朋友圈
                shareTools.onShare(2, mShareTitle, mShareContent, mShareUrl);
                break;
            case R.id.ll_share_qzone:
                // 分享到qq空间
                shareTools.onShare(4, mShareTitle, mShareContent, mShareUrl);
                break;
        }
    }
}
