/*
 * Runs the user's profile tab: counters, two binding slots and a list of menu rows, all filled
 * from presenter callbacks. initView shows the cached nickname, disables both slots and requests
 * the rows, which arrive in onGetMyList. Each time the tab becomes visible, onReStart requests
 * user info, and onUserInfoResponse fills the counters, keeps the data in mapData and enables a
 * slot only when its flag is 0. Binding takes two dialogs: the entered code goes to onUserName,
 * whose callback opens a confirmation that calls onBindParent, and onbinDing then refreshes.
 */
package com.sm.area.pick.fragment.tab;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.wsq.library.listener.OnRecyclerListener;
import com.example.wsq.library.tools.status.AppStatus;
import com.example.wsq.library.utils.AppManager;
import com.example.wsq.library.utils.SharedTools;
import com.example.wsq.library.utils.ToastUtils;
import com.example.wsq.library.view.alertdialog.CustomDefaultDialog;
import com.example.wsq.library.view.alertdialog.OnDialogClickListener;
import com.sm.area.pick.R;
import com.sm.area.pick.adapter.RowsAdapter;
import com.sm.area.pick.base.BaseFragment;
import com.sm.area.pick.bean.BundleMap;
import com.sm.area.pick.bean.ItemDataBean;
import com.sm.area.pick.bean.MapBean;
import com.sm.area.pick.fragment.WebFragment;
import com.sm.area.pick.fragment.tab.my.AboutFramgnt;
import com.sm.area.pick.fragment.tab.my.setting.MyPickFragment;
import com.sm.area.pick.fragment.tab.my.setting.SettingFragment;
import com.sm.area.pick.mvp.presenter.UserPersenter;
import com.sm.area.pick.mvp.view.MyView;
import com.sm.area.pick.tools.ImageLoad;
import com.sm.area.pick.view.BindingDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyFragment extends BaseFragment<MyView, UserPersenter<MyView>> implements MyView{
    public static  final String TAG=MyFragment.class.getName();

    @BindView(R.id.tv_username) TextView tvUsername;
    @BindView(R.id.tv_two) TextView tvTwo;
    @BindView(R.id.tv_one) TextView tvOne;
    @BindView(R.id.tv_three) TextView tvThree;
    @BindView(R.id.tv_four) TextView tvFour;
    @BindView(R.id.rv_my) RecyclerView rvMy;
    @BindView(R.id.tv_exclusive_exc) TextView tvExclusiveExc;
    @BindView(R.id.tv_exclusive_ser) TextView tvExclusiveSer;
    @BindView(R.id.ll_my_customerf) LinearLayout llMyCustomerf;
    @BindView(R.id.ll_my_customerd) LinearLayout llMyCustomerd;
    @BindView(R.id.riv_header) CircleImageView riv_header;
    List<MapBean> mData;
    RowsAdapter adapter;
    /**
     * Rows handed to RowsAdapter. onGetMyList appends to this list and then notifies the adapter.
     */
    List<ItemDataBean> itemDataBeans;
    /**
     * Returns a new instance on each call with no arguments set.
     */
    public static MyFragment getInstance(){
        return new MyFragment();
    }
    @Override
    protected UserPersenter<MyView> createPresenter() {
        return new UserPersenter<>();
    }

    @Override
    protected void initView() {
        mData=new ArrayList<>();
        tvUsername.setText(SharedTools.getInstance(getContext()).onGetString("nick_name"));
        Log.e("用户信息",""+ SharedTools.getInstance(getActivity()).onGetInt("id"));
        // Both binding slots start disabled and are enabled only by onUserInfoResponse.
        // View.setOnClickListener makes a view clickable, so these calls hold only if they run
        // after the click listeners are attached.
        llMyCustomerd.setClickable(false);
        llMyCustomerf.setClickable(false);
        itemDataBeans=new ArrayList<>();
        initRv();
    }
    /**
     * The adapter is created and attached before the list is requested, so onGetMyList finds it
     * set even if the presenter answers at once.
     */
    private void initRv(){
        onInitRecyclerView_L(rvMy,1.0F);
        adapter=new RowsAdapter(getActivity(),itemDataBeans,onRecyclerListener);
        rvMy.setAdapter(adapter);
        ipresenter.onGetMyList();
    }
    /**
     * Refreshes user info every time the tab is shown, not only on the first display.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        onReStart();
    }
    /**
     * Also called after a successful binding. An exception from the presenter call is printed and
     * swallowed, so a failed refresh leaves the previous values on screen.
     */
    public void onReStart(){
        AppStatus.translucentStatusBar(getActivity(),true,false);
        try {
            ipresenter.onGetUserInfo();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_tab_my;
    }
    /**
     * Handles logout and both binding slots. A slot reaches here only while clickable, which
     * onUserInfoResponse grants only when its flag is 0. Any exception raised while building the
     * dialogs or logging out is printed and swallowed.
     */
    @OnClick({R.id.tv_login_out,R.id.ll_my_customerf,R.id.ll_my_customerd})
    public void onClick(View view){
        try {
            switch (view.getId()){
                // Type 1 slot: asks for a code and sends it to the presenter as type 1. The same
                // type later picks the message in showDialog and is passed to onBindParent.
                case R.id.ll_my_customerf:
                    BindingDialog.Builder builder = new BindingDialog.Builder(getActivity());
                    builder.setTitle("提示");
                    builder.setShowMessage(false);
                    builder.setIsShowInput(true);
                    builder.setHintMsg("请输入麦服授权码");
                    builder.setInputMsg("");
                    builder.setOkBtnColor("#FF5A00");
                    builder.setCancelBtnColor("#1DBAE7");
                    builder.setCancelBtn("返回", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                    );
                    builder.setOkBtn("确定", new OnDialogClickListener() {
                        @Override
                        public void onClick(final CustomDefaultDialog dialog, final String message, int number) {
                            // Empty input shows a toast and leaves the dialog open. dismiss sits
                            // inside the try after the presenter call, so if onUserName throws,
                            // the dialog also stays open for another attempt.
                            if(TextUtils.isEmpty(message)){
                                ToastUtils.onToast("请输入授权码");
                            }else {
                                try {
                                    ipresenter.onUserName(1,message);
                                    dialog.dismiss();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    builder.create().show();

                    break;
                // Same flow as the slot above, but with type 2 and its own hint text.
                case R.id.ll_my_customerd:
                    BindingDialog.Builder builder1 = new BindingDialog.Builder(getActivity());
                    builder1.setTitle("提示");
                    builder1.setShowMessage(false);
                    builder1.setIsShowInput(true);
                    builder1.setHintMsg("请输入麦导授权码");
                    builder1.setInputMsg("");
                    builder1.setOkBtnColor("#FF5A00");
                    builder1.setCancelBtnColor("#1DBAE7");
                    builder1.setCancelBtn("返回", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }
                    );
                    builder1.setOkBtn("确定", new OnDialogClickListener() {
                        @Override
                        public void onClick(final CustomDefaultDialog dialog, final String message, int number) {
                            if(TextUtils.isEmpty(message)){
                                ToastUtils.onToast("请输入授权码");
                            }else {
                                try {
                                    ipresenter.onUserName(2,message);
                                    dialog.dismiss();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    builder1.create().show();
                    break;
                case R.id.tv_login_out:
                    // Logout clears the stored token before asking the host, through the inherited
                    // mFunctionsManage, to run INTERFACE_BACK with INTERFACE_EXIT.
                    SharedTools.getInstance(getActivity()).onClearUserInfo("token");
                    mFunctionsManage.invokeFunction(INTERFACE_BACK, INTERFACE_EXIT);
                    break;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onUserInfoResponse(Map<String, Object> object) {
        // The data object is kept in mapData, which menu row 1 later forwards, so that row sends
        // null until this callback has run once.
        mapData = (Map<String, Object>) object.get("data");
        // Concatenating with "" turns a missing key into the text "null" instead of throwing.
        tvOne.setText(""+mapData.get("continuous"));
        tvThree.setText(""+mapData.get("today_wheat"));
        tvFour.setText(""+mapData.get("user_wheat"));
        // Row 0 mirrors user_wheat, so onGetMyList must have delivered at least one row before
        // this runs; otherwise get(0) throws IndexOutOfBoundsException.
        itemDataBeans.get(0).setMessage(""+mapData.get("user_wheat"));
        adapter.notifyDataSetChanged();
        tvUsername.setText(""+mapData.get("nick_name"));
        tvTwo.setText(""+mapData.get("days"));
        // The flag is compared as text. A value that prints as "0" enables the slot, while a
        // missing key (giving "null") or a value printing as "0.0" takes the else branch and keeps
        // the slot disabled.
        if("0".equals(""+mapData.get("is_sv"))){
            llMyCustomerf.setClickable(true);
        }else {
            llMyCustomerf.setClickable(false);
            // The name is shown only if present and non-empty; otherwise the label keeps its
            // previous text.
            if(mapData.get("sv_name")!=null&&!TextUtils.isEmpty(""+mapData.get("sv_name"))){
                tvExclusiveSer.setText(""+mapData.get("sv_name"));
            }
        }
        if("0".equals(""+mapData.get("is_oa"))){
            llMyCustomerd.setClickable(true);
        }else {
            llMyCustomerd.setClickable(false);
            if(mapData.get("oa_name")!=null&&!TextUtils.isEmpty(""+mapData.get("oa_name"))){
                tvExclusiveExc.setText(""+mapData.get("oa_name"));
            }
        }
        // The avatar comes from the cached user_avatar preference, not from this response.
        String url=SharedTools.getInstance(getActivity()).onGetString("user_avatar");
        ImageLoad.setHeader(getActivity(),riv_header,url);
    }


    @Override
    public void onCheckVersion(final Map<String, Object> object) {
        // Any difference between the installed version code and the server's version, higher or
        // lower, offers the update. A version that is not an integer makes parseInt throw
        // NumberFormatException out of this method.
        if(AppManager.getAppVersionCode()!=Integer.parseInt(""+object.get("version"))){
            final String updateUrl=""+object.get("update_url");
            onShowDialog("版本更新", "" + object.get("update_msg"), "更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The update address is opened with ACTION_VIEW, so whichever app
                            // handles that link shows it.
                            Uri uri = Uri.parse(updateUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    }
                    , "下次吧", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }else{
            onShowDialog("提示","当前为最新版本！");
        }
    }

    @Override
    public void onbinDing(Map<String, Object> object) {
        // Called after onBindParent succeeds. onReStart re-reads user info so the slots and names
        // reflect the new binding.
        ToastUtils.onToast("绑定成功！");
        onReStart();
    }

    @Override
    public void onUserName(Map<String, Object> object, int type,String  pid) {
        // The code passed to showDialog is the response's p_id as text, so a missing p_id becomes
        // "null". nick_name is cast to String, so a non-string value throws ClassCastException.
        Map<String, Object> mapsData = (Map<String, Object>) object.get("data");
        String nickName = (String) mapsData.get("nick_name");
        showDialog(type,""+mapsData.get("p_id"),nickName);
    }

    @Override
    public void onGetMyList(List<ItemDataBean> data) {
        // Appends rather than replaces, so each call adds its rows after any already present.
        // initRv requests the list once per initView.
        itemDataBeans.addAll(data);
        for (int i=0;i<itemDataBeans.size();i++){
            System.out.println(itemDataBeans.get(i).toString());
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Row clicks arrive with a type code from 1 to 6. Each navigation case reuses the inherited
     * paramBean: it sets the target fragment, turns login interception off, and hands the bean to
     * mFunctionsManage with _INTERFACE_WITHP.
     */
    OnRecyclerListener onRecyclerListener=new OnRecyclerListener() {
        @Override
        public void onListener(int type, View v) {
            switch (type){
                case 1:
                    paramBean.setFragmentTarget(MyPickFragment.getInstance(),MyPickFragment.TAG);
                    paramBean.setLoginIntercept(false);
                    Bundle bundle = new Bundle();
                    BundleMap bundleMap = new BundleMap();
                    // Forwards the last user-info data, wrapped in BundleMap so it can go into the
                    // Bundle as a Serializable. It is null until onUserInfoResponse has run.
                    bundleMap.setMap(mapData);
                    bundle.putSerializable("mapData",bundleMap);
                    paramBean.setBundle(bundle);
                    mFunctionsManage.invokeFunction(BaseFragment._INTERFACE_WITHP,paramBean);
                    break;
                case 2:
                    // Cases 2 and 4 open WebFragment with a fixed url and type "1" in the bundle.
                    paramBean.setFragmentTarget(WebFragment.getInstance(),WebFragment.TAG);
                    paramBean.setLoginIntercept(false);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("url", "https://static.example/tools/zhenxuan/maili.html");
                    bundle2.putString("type", "1");
                    paramBean.setBundle(bundle2);
                    mFunctionsManage.invokeFunction(BaseFragment._INTERFACE_WITHP,paramBean);
                    break;
                case 3:
                    paramBean.setFragmentTarget(AboutFramgnt.getInstance(),AboutFramgnt.TAG);
                    paramBean.setLoginIntercept(false);
                    mFunctionsManage.invokeFunction(BaseFragment._INTERFACE_WITHP,paramBean);
                    break;
                case 4:
                    paramBean.setFragmentTarget(WebFragment.getInstance(),WebFragment.TAG);
                    paramBean.setLoginIntercept(false);
                    Bundle bundle4 = new Bundle();

                    Log.e("dizhi", "https://user.app.example/tenants_apply");
                    bundle4.putString("url","https://user.app.example/tenants_apply");
                    bundle4.putString("type", "1");
                    paramBean.setBundle(bundle4);
                    mFunctionsManage.invokeFunction(BaseFragment._INTERFACE_WITHP,paramBean);
                    break;
                case 5:
                    paramBean.setFragmentTarget(SettingFragment.getInstance(),SettingFragment.TAG);
                    paramBean.setLoginIntercept(false);
                    mFunctionsManage.invokeFunction(BaseFragment._INTERFACE_WITHP,paramBean);
                   break;
                case 6:
                    // Checks for updates; the answer arrives in onCheckVersion, and a failure to
                    // start the check is printed and swallowed.
                    try{ipresenter.onCheckUpdate(); }catch (Exception e){ e.printStackTrace(); }
                    break;
                default:break;
            }
        }
    };
    /**
     * 弹出窗口
     * @param type
     * @param code
     * @param name
     */
    public void showDialog(final int type, final String code, String name) {
        // type picks the confirmation text and is passed, together with code, unchanged to
        // onBindParent when the user confirms.
        BindingDialog.Builder builder = new BindingDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setShowMessage(true);
        // Any type other than 1 gets the second message.
        if(type==1){
            builder.setMessage("确定绑定" + name + "为你的专属麦服吗？");
        }else{
            builder.setMessage("确定绑定" + name + "为你的专属麦导吗？");
        }
        builder.setIsShowInput(false);
        builder.setOkBtnColor("#FF5A00");
        builder.setCancelBtnColor("#1DBAE7");
        builder.setCancelBtn("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );
        builder.setOkBtn("确定", new OnDialogClickListener() {
            @Override
            public void onClick(CustomDefaultDialog dialog, final String message, int number) {
                try {
                    ipresenter.onBindParent(type,code);
                }catch (Exception e){

                    e.printStackTrace();
                }
                // Unlike the input dialogs, dismiss runs after the try, so the confirmation closes
                // even if onBindParent throws.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    /**
     * Shared between onUserInfoResponse, which sets it, and menu row 1, which forwards it to
     * MyPickFragment.
     */
    Map<String, Object> mapData;
   }
