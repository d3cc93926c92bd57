/*
 * Shows a web page in a WebView inside a fragment, with an optional title bar and a menu for
 * message pages. initView reads the arguments: a url is required and is loaded at once, msg_id
 * marks a message as read through the presenter, and type "1" or "3" reveals the title bar. Type
 * "3" also reveals the more button and keeps id, name and msg for later. When a page finishes
 * loading, MyWebClient copies its title into the title bar. The more button opens a popup whose
 * share item hands name, msg and url to SharePopup and whose delete item asks for confirmation
 * before calling the presenter; responseData then shows a toast and closes the fragment.
 */
package com.sm.area.pick.fragment;

import android.content.DialogInterface;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.wsq.library.bean.ContactBean;
import com.example.wsq.library.utils.ToastUtils;
import com.example.wsq.library.utils.WebViewTools;
import com.sm.area.pick.R;
import com.sm.area.pick.base.BaseFragment;
import com.sm.area.pick.constant.ResponseKey;
import com.sm.area.pick.mvp.presenter.DefaultPresenter;
import com.sm.area.pick.mvp.view.MessageView;
import com.sm.area.pick.view.SharePopup;

import java.util.Map;

public class WebFragment extends BaseFragment<MessageView, DefaultPresenter<MessageView>> implements MessageView {

    @Override
    public void onMessageResponse(Map<String, Object> map) {

    }

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.wv_WebView)
    WebView wv_WebView;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    public static final String TAG = WebFragment.class.getName();
    /**
     * name, msg and msgId are filled only for type "3"; for any other type they stay empty
     * strings. url is filled whenever the url argument exists.
     */
    String name = "";
    String msg = "";
    String msgId = "";
    String url = "";

    public static WebFragment getInstance() {
        return new WebFragment();
    }

    @Override
    protected DefaultPresenter createPresenter() {
        return new DefaultPresenter<>();
    }

    @Override
    protected void initView() throws Exception {
        WebViewTools.init(wv_WebView, false);
        // Without a url argument no page is loaded; the user gets a notice dialog and the rest of
        // the argument handling is skipped.
        if (getArguments().containsKey(ResponseKey.url)) {
            wv_WebView.loadUrl(getArguments().getString(ResponseKey.url));
            if(getArguments().containsKey("msg_id")){
               ipresenter.changeMsgReadStatus(getArguments().getString("msg_id"));
            }
            url = getArguments().getString(ResponseKey.url);
            // Any type other than "1" or "3" leaves the title bar and the more button as the
            // layout defines them.
            if(getArguments().containsKey("type")){
                String type = getArguments().getString("type");
                if(type.equals("1")){ //显示标题栏
                    llTitleBar.setVisibility(View.VISIBLE);
                }else if(type.equals("3")){ //消息，则显示更多
                    llMore.setVisibility(View.VISIBLE);
                    llTitleBar.setVisibility(View.VISIBLE);
                    msgId = getArguments().getString("id");
                    name = getArguments().getString("name");
                    msg = getArguments().getString("msg");
                }
            }
        } else {
            onShowDialog("提示", "地址不能为空");
        }
        wv_WebView.setWebViewClient(new MyWebClient());

    }

    @Override
    public void responseData(Map<String, Object> map) {

        // Treats every response as a successful delete: it confirms with a toast and leaves the
        // fragment through INTERFACE_BACK.
        ToastUtils.onToast("删除成功！");
        mFunctionsManage.invokeFunction(INTERFACE_BACK, "");
    }
    @OnClick({R.id.ll_back, R.id.ll_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Goes one page back when the WebView has history; only when there is none does it
                // close the fragment.
                if (wv_WebView.canGoBack()) {
                    wv_WebView.goBack();
                } else {
                    mFunctionsManage.invokeFunction(INTERFACE_BACK, "");
                }
                break;
            case R.id.ll_more:
                showFirstWindow();
                break;
        }
    }
    /**
     * A new PopupWindow is built on each showFirstWindow call and replaces the previous reference.
     */
    PopupWindow popupWindow;
    SharePopup mSharePopup;
    public void showFirstWindow() {
        //设置背景透明度
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // Dims the host window to 0.96 opacity while the popup is open; the dismiss listener set
        // below restores it to 1.
        params.alpha = 0.96f;
        getActivity().getWindow().setAttributes(params);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_layout_set, null, false);
        //参数一设置contentView，参数二，参数三分别设置宽高
        //宽度， 高度
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tv_dele = view.findViewById(R.id.tv_dele);
        TextView tv_share = view.findViewById(R.id.tv_share);
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The share payload reuses ContactBean: name goes to its name, msg to its company
                // name and the page url to its QR code url.
                ContactBean mContactBean = new ContactBean();
                mContactBean.setName(name);
                mContactBean.setCompanyName(msg);
                mContactBean.setQrcode_url(url);
                mSharePopup = new SharePopup(getActivity(), mContactBean, 0);
                mSharePopup.showAtLocation(llLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        tv_dele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onShowDialog("提示", "确定删除该条消息?", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A failure inside deleMessage is only printed. The dialog is already
                        // gone, and the fragment stays open with no toast.
                        try {
                            ipresenter.deleMessage(msgId);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
        // Focusable together with outside-touchable lets a tap outside the popup dismiss it.
        popupWindow.setFocusable(true);
        //点击其他地方消失
        popupWindow.setOutsideTouchable(true);
        //获取popupwindow宽度
        popupWindow.getContentView().getMeasuredWidth();
        //右上角显示
        PopupWindowCompat.showAsDropDown(popupWindow, llMore, -150, -30, Gravity.START);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }
    /**
     * Titles longer than 12 characters are cut: a 15-character title becomes its first 12
     * characters plus "...", while a title of exactly 12 characters is shown as is.
     */
    private void onSetTitle(String title) {
        if (title.length() > 12) {
            title = title.substring(0, 12) + "...";
        }
        tv_title.setText(title);
    }

    class MyWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            onSetTitle(view.getTitle());
        }
    }

    /**
     * Returns true for every key code, but only the back key has an effect: it goes back in the
     * WebView history or closes the fragment.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wv_WebView.canGoBack()) {
                wv_WebView.goBack();
            } else {
                mFunctionsManage.invokeFunction(INTERFACE_BACK, "");
            }
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_web;
    }
}
