/*
 * Drives the home tab: a daily sign-in panel with a ten-day progress strip, a banner carousel, and
 * two buttons that open web pages in WebFragment. On setup it sizes the banner, checks for a
 * stored token and for notification permission, and asks the presenter for banner data. Each time
 * the tab becomes visible it asks the presenter for user info again. The presenter answers through
 * responseData for the banner, onHomeData for the streak and today's state, and onHomeSign after a
 * sign-in; these callbacks share the streak count, the sign state and the three popup fields.
 * showCheckendWindow must create the adapter before checkEnd fills checkData, because checkEnd
 * notifies that adapter.
 */
package com.sm.area.pick.fragment.tab;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.wsq.library.tools.status.AppStatus;
import com.example.wsq.library.utils.ScreenUtils;
import com.example.wsq.library.utils.SharedTools;
import com.example.wsq.library.utils.ToastUtils;
import com.sm.area.pick.R;
import com.sm.area.pick.adapter.CheckAdapter;
import com.sm.area.pick.base.BaseFragment;
import com.sm.area.pick.bean.CheckBean;
import com.sm.area.pick.fragment.WebFragment;
import com.sm.area.pick.mvp.presenter.DefaultPresenter;
import com.sm.area.pick.mvp.view.HomeDataView;
import com.youth.banner.Banner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MVP view for the home tab. ipresenter, paramBean, mFunctionsManage, _INTERFACE_WITHP and the
 * dialog, banner and list helpers used below are inherited, not declared in this class.
 */
public class HomeFragment extends BaseFragment<HomeDataView, DefaultPresenter<HomeDataView>> implements HomeDataView {
    public static final String TAG = HomeFragment.class.getCanonicalName();

    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.banner)
    Banner banner;//轮播图
    @BindView(R.id.tv_show_day1)
    TextView tvShowDay1;
    @BindView(R.id.tv_show_money1)
    TextView tvShowMoney1;
    @BindView(R.id.tv_show_day2)
    TextView tvShowDay2;
    @BindView(R.id.tv_show_money2)
    TextView tvShowMoney2;
    @BindView(R.id.v_show_2)
    View vShow2;
    @BindView(R.id.tv_show_day3)
    TextView tvShowDay3;
    @BindView(R.id.tv_show_money3)
    TextView tvShowMoney3;
    @BindView(R.id.v_show_3)
    View vShow3;
    @BindView(R.id.tv_show_day4)
    TextView tvShowDay4;
    @BindView(R.id.tv_show_money4)
    TextView tvShowMoney4;
    @BindView(R.id.v_show_4)
    View vShow4;
    @BindView(R.id.tv_show_day5)
    TextView tvShowDay5;
    @BindView(R.id.tv_show_money5)
    TextView tvShowMoney5;
    @BindView(R.id.v_show_5)
    View vShow5;
    @BindView(R.id.tv_show_day6)
    TextView tvShowDay6;
    @BindView(R.id.tv_show_money6)
    TextView tvShowMoney6;
    @BindView(R.id.tv_show_day7)
    TextView tvShowDay7;
    @BindView(R.id.tv_show_money7)
    TextView tvShowMoney7;
    @BindView(R.id.v_show_7)
    View vShow7;
    @BindView(R.id.tv_show_day8)
    TextView tvShowDay8;
    @BindView(R.id.tv_show_money8)
    TextView tvShowMoney8;
    @BindView(R.id.v_show_8)
    View vShow8;
    @BindView(R.id.tv_show_day9)
    TextView tvShowDay9;
    @BindView(R.id.tv_show_money9)
    TextView tvShowMoney9;
    @BindView(R.id.v_show_9)
    View vShow9;
    @BindView(R.id.tv_show_day10)
    TextView tvShowDay10;
    @BindView(R.id.tv_show_money10)
    TextView tvShowMoney10;
    @BindView(R.id.v_show_10)
    View vShow10;
    @BindView(R.id.tv_day_num)
    TextView tvDayNum;//你已经连续签到几天
    @BindView(R.id.tv_sign_date)
    TextView tvSignDate;//当前签到天数
    @BindView(R.id.tv_sign)
    TextView tvSign;//签到
    @BindView(R.id.tv_r_home)
    TextView tvRHome;//拼图赚
    @BindView(R.id.tv_p_home)
    TextView tvPHome;//买粒赚
    /**
     * Sign-in payload from the last onHomeData call; it starts empty in initView and each response
     * replaces it whole.
     */
    Map<String, Object> mData;//签到信息
    /**
     * Returns a new fragment on every call; no instance is cached.
     */
    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    protected DefaultPresenter<HomeDataView> createPresenter() {
        return new DefaultPresenter<HomeDataView>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_tab_home;
    }

    @Override
    protected void initView() throws Exception {
        // Both collections are created here, before any presenter callback, so later callbacks and
        // checkEnd can use them without null checks.
        mData = new HashMap<>();
        checkData = new ArrayList<>();
        // Banner height is the screen width divided by 2.7, truncated to int: a 1080-pixel-wide
        // screen gives a 1080 by 400 banner.
        int height = (int) (ScreenUtils.getScreenWidth(getActivity()) / 2.7);
        banner.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getActivity()), height));
        // An empty or missing token means no login. The dialog then finishes the host activity,
        // calls onReLogin and dismisses itself, and the banner request is skipped; the presenter
        // is asked for banners only when a token is stored.
        if (TextUtils.isEmpty(SharedTools.getInstance(getActivity()).onGetString("token"))) {
            onShowDialog("提示", "您还没有登录，请重新登录！", "登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getActivity().finish();
                    onReLogin();
                    dialog.dismiss();
                }
            });
        } else {
            ipresenter.onBanner();
        }
        //判断是否开启了通知权限
        if (!NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
            onShowDialog("提示", "请打开通知权限", "去打开", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    toSetting();
                    dialog.dismiss();
                }
            }, "取消");
        }
    }

    private void toSetting() {
        try {
            Intent intent = new Intent();
            // First tries the app's notification settings screen, passing the package name and uid
            // under several extra keys.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", getActivity().getApplicationInfo().uid);
            intent.putExtra("app_package", getActivity().getPackageName());
            intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivity(intent);
        }
    }

    /**
     * Fills checkData with the ten day numbers of the period that contains check, for the progress
     * popup. A check of 0 adds nothing and does not notify the adapter.
     */
    public void checkEnd(int check) {
        if (check == 0) {
            return;
        }
        // Rounds check up to the next multiple of 10, which is the last day of the current ten-day
        // period; a multiple of 10 stays as it is. For example, 13 becomes 20 and 20 stays 20.
        int i = check % 10;
        if (i != 0 || check == 0) {
            check = check - i + 10;
        }
        // Builds ten entries: the first five days of the period in rising order, then the last
        // five in falling order. For check 13, rounded to 20, the list is 11 to 15, then 20, 19,
        // 18, 17, 16.
        List<CheckBean> listCheck = new ArrayList<>();
        for (int j = check - 9; j <= check - 5; j++) {
            CheckBean checkBean = new CheckBean();
            checkBean.setDay(j);
            listCheck.add(checkBean);
        }
        for (int j = check; j > check - 5; j--) {
            CheckBean checkBean = new CheckBean();
            checkBean.setDay(j);
            listCheck.add(checkBean);
        }
        // Appends to the shared checkData, which was passed to the CheckAdapter constructor just
        // before this call, so adapter must be non-null here. No line in this class clears the
        // list before it is appended to.
        checkData.addAll(listCheck);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        onReStart();
    }

    public void onReStart() {
        // Applies the inherited translucent status bar helper with both flags on. Presenter
        // failures are only logged, so a failed refresh does not break the tab.
        AppStatus.translucentStatusBar(getActivity(), true, true);
        try {
            ipresenter.onGetUserInfo();//获取用户信息
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_sign, R.id.tv_r_home, R.id.tv_p_home})
    @SuppressLint("ResourceAsColor")
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.tv_sign:
                    // Sign-in request to the presenter. Clicks reach this point only while isSign
                    // has left the button clickable.
                    ipresenter.onappSign();
                    break;
                case R.id.tv_r_home://拼图赚
                    // Both web buttons take the same route: WebFragment as the target, the login
                    // check off, and a bundle with a page address and type "1", handed to
                    // mFunctionsManage under _INTERFACE_WITHP. paramBean is shared, so each click
                    // overwrites the previous target and bundle.
                    paramBean.setFragmentTarget(
                            WebFragment.getInstance(), WebFragment.TAG
                    );
                    paramBean.setLoginIntercept(false);
                    Bundle mRecord = new Bundle();
                    mRecord.putString("url", "https://shop.example/tools/zhenxuan/ptjs.html");
                    mRecord.putString("type", "1");
                    paramBean.setBundle(mRecord);
                    mFunctionsManage.invokeFunction(_INTERFACE_WITHP, paramBean);
                    break;
                case R.id.tv_p_home://买粒赚
                    paramBean.setFragmentTarget(
                            WebFragment.getInstance(), WebFragment.TAG
                    );
                    paramBean.setLoginIntercept(false);
                    Bundle mRecord1 = new Bundle();
                    mRecord1.putString("url", "https://shop.example/tools/zhenxuan/maili.html");
                    mRecord1.putString("type", "1");
                    paramBean.setBundle(mRecord1);
                    mFunctionsManage.invokeFunction(_INTERFACE_WITHP, paramBean);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHomeGoodsResponse(List<Map<String, Object>> list) throws Exception {

    }

    @Override
    public void onHomeMenuResponse(List<Map<String, Object>> list) throws Exception {

    }

    @Override
    public void responseData(Map<String, Object> iResultData) {
        try {
            // This local list shadows the banner field, so this.banner is needed below. Each value
            // is joined to an empty string, so a missing image_url or link_url becomes the text
            // "null" rather than a null element.
            List<Map<String, Object>> banner = (List<Map<String, Object>>) iResultData.get("data");
            List<String> imgList = new ArrayList<>();
            List<String> urlList = new ArrayList<>();
            for (int i = 0; i < banner.size(); i++) {
                imgList.add("" + banner.get(i).get("image_url"));
                urlList.add("" + banner.get(i).get("link_url"));
            }
            onInitBanner(
                    this.banner, imgList, urlList
            );
        } catch (Exception e) {
            // Any failure, such as a missing data list or an entry that is not a map, shows a
            // parse-failure toast instead of throwing.
            ToastUtils.onToast("轮播图解析失败!");
        }
    }

    /**
     * Popups for the first sign-in, the broken streak and the sign-in progress. Each is created on
     * first show and never set back to null in this class, so the null checks in onHomeData and
     * onHomeSign let each appear at most once per fragment instance.
     */
    PopupWindow window, window1, window2;
    /**
     * Day entries for the progress popup; checkEnd fills them.
     */
    List<CheckBean> checkData;
    CheckAdapter adapter;
    /**
     * Streak length from the latest onHomeData. onHomeSign adds 1 to it to show the streak after a
     * successful sign.
     */
    int todayCheck = 0;
    /**
     * 1 when the last sign date equals today's date, else 0; only isSign sets it.
     */
    int checkStatus = 0;

    @Override
    public void onHomeData(Map<String, Object> iResultData) throws Exception {
        mData = (Map<String, Object>) iResultData.get("data");
        // The value is parsed from its text form, so a missing continuous value becomes "null" and
        // throws NumberFormatException to the caller before any view is updated.
        todayCheck = Integer.parseInt("" + mData.get("continuous"));
        signDay(todayCheck);
        String continuous = mData.get("continuous") + "天";
        tvSignDate.setText(continuous);
        String dayNumHtml = "已连续签到<font color=\"#ff0000\">" + continuous + "</font>";
        tvDayNum.setText(Html.fromHtml(dayNumHtml));
        // A missing last_check becomes "null", which passes the emptiness test. isSign then fails
        // to parse it, logs the error and keeps the previous sign state.
        String lastCheck = mData.get("last_check") + "";
        if (!TextUtils.isEmpty(lastCheck)) {
            isSign(lastCheck);
        }
        // A days value of 0 shows the first sign-in popup. Otherwise a continuous_status of 0
        // shows the broken-streak popup, so one response shows at most one of the two.
        if (Integer.parseInt("" + mData.get("days")) == 0) {//首次签到
            if (window == null) {
                showFirstWindow();//首次签到展示
            }
        } else {
            int con = Integer.parseInt("" + mData.get("continuous_status"));
            if (con == 0) {//断签
                if (window1 == null) {
                    showCheckBreakWindow();//断签弹窗
                }
            }
        }

    }

    /**
     * Compares the two dates as yyyy-MM-dd text in the default time zone, so only the calendar day
     * matters and any two times on the same day compare equal. If parsing fails, checkStatus keeps
     * its previous value and the button is still set from it.
     */
    public void isSign(String date) {
        SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date lastDay = sp.parse(date);
            Date nowDay = new Date();
            checkStatus = sp.format(nowDay).equals(sp.format(lastDay)) ? 1 : 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A last check before today (say, after midnight) enables the button again.
        if (checkStatus == 1) {
            tvSign.setText("已签到");
            tvSign.setBackground(getResources().getDrawable(R.drawable.shape_btn_gone_bkg));
            // Turning off clickable stops the bound onClick from firing for this button until
            // isSign enables it again.
            tvSign.setClickable(false);
        } else {
            tvSign.setText("签到");
            tvSign.setBackground(getResources().getDrawable(R.drawable.shape_btn_main));
            tvSign.setClickable(true);
        }
    }

    /**
     * 第一次签到展示
     */
    public void showFirstWindow() {
        View mainView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popu_firstcheck, null, false);
        window = new PopupWindow(mainView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tvOK = mainView.findViewById(R.id.tv_ok);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.showAtLocation(llLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * 断签
     */
    public void showCheckBreakWindow() {
        View mainView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popu_checkbreak, null, false);
        window1 = new PopupWindow(mainView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tvOK = mainView.findViewById(R.id.tv_ok);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window1.dismiss();
            }
        });
        window1.setFocusable(true);
        window1.setOutsideTouchable(true);
        window1.showAtLocation(llLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * 签到后的本期签到进度弹窗
     */
    public void showCheckendWindow(int check) {
        View mainView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_popu_checkend, null, false);
        window2 = new PopupWindow(mainView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tvOK = mainView.findViewById(R.id.tv_ok);
        TextView tvRcLast = mainView.findViewById(R.id.tv_rc_last);
        TextView tvAddCheck = mainView.findViewById(R.id.tv_add_check);
        TextView tvCheckDay = mainView.findViewById(R.id.tv_check_day);//已连续签到10天
        int i = check % 10;
        int j = 0;
        // j: 本期结束的天数（向上取整到10的倍数）
        if (i != 0 || check == 0) {
            j = check - i + 10;
        } else {
            j = check;
        }
        // The last cell gets the pressed image once the streak passes day 5 of its period or sits
        // exactly on the period's last day: 16 to 19 and 20 qualify, 13 does not.
        if (i > 5 || check == j) {
            tvRcLast.setBackground(getResources().getDrawable(R.mipmap.img_check_pree));
        }
        // The reward shown equals the period end, so a streak of 13 offers 20 days for +20.
        tvAddCheck.setText("连续签到" + j + "天即可获得+" + j + "麦粒");
        tvCheckDay.setText("已连续签到" + check + "天");//已连续签到10天
        RecyclerView rcCheck = mainView.findViewById(R.id.rc_check);
        onInitRecyclerView_G(rcCheck, 5);
        // The adapter must exist before checkEnd runs, because checkEnd calls notifyDataSetChanged
        // on it.
        adapter = new CheckAdapter(getActivity(), checkData, check);
        rcCheck.setAdapter(adapter);
        checkEnd(check);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window2.dismiss();
            }
        });
        window2.setFocusable(true);
        window2.setOutsideTouchable(true);
        window2.showAtLocation(llLayout, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onHomeSign(Map<String, Object> map) throws Exception {
        ToastUtils.onToast("签到成功");
        if (window2 == null) {
            showCheckendWindow(todayCheck + 1);
            ipresenter.onGetUserInfo();
        }
    }


    /**
     * 签到天数展示
     */
    public void signDay(int checkDay) {
        if (checkDay == 0) {
            return;
        }
        // checkDay 13 gives i 1 and j 3, so the labels become 11 to 20 and cells 1 to 3 light up.
        // checkDay 20 gives i 1 and j 0, which lights all ten. For 1 to 10 the labels keep their
        // layout text.
        int i = (checkDay - 1) / 10;
        int j = checkDay % 10;
        if (checkDay > 10) {
            tvShowDay1.setText(i * 10 + 1 + "天");
            tvShowDay2.setText(i * 10 + 2 + "天");
            tvShowDay3.setText(i * 10 + 3 + "天");
            tvShowDay4.setText(i * 10 + 4 + "天");
            tvShowDay5.setText(i * 10 + 5 + "天");
            tvShowDay6.setText(i * 10 + 6 + "天");
            tvShowDay7.setText(i * 10 + 7 + "天");
            tvShowDay8.setText(i * 10 + 8 + "天");
            tvShowDay9.setText(i * 10 + 9 + "天");
            tvShowDay10.setText(i * 10 + 10 + "天");
        }
        // Each case lights cells 1 to j and the connector views between them. No connector is
        // bound before cell 1 or cell 6, so those cells change only their own background. No line
        // here restores a cell, so highlights from an earlier call stay on screen.
        switch (j) {
            case 0:
                tvShowMoney1.setBackgroundResource(R.mipmap.img_check_money);
                tvShowMoney2.setBackgroundResource(R.mipmap.img_check_money);
                vShow2.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney3.setBackgroundResource(R.mipmap.img_check_money);
                vShow3.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney4.setBackgroundResource(R.mipmap.img_check_money);
                vShow4.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney5.setBackgroundResource(R.mipmap.img_check_money);
                vShow5.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney6.setBackgroundResource(R.mipmap.img_check_money);
                tvShowMoney7.setBackgroundResource(R.mipmap.img_check_money);
                vShow7.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney8.setBackgroundResource(R.mipmap.img_check_money);
                vShow8.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney9.setBackgroundResource(R.mipmap.img_check_money);
                vShow9.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney10.setBackgroundResource(R.mipmap.img_check_money);
                vShow10.setBackgroundColor(Color.parseColor("#eed190"));
                break;
            case 1:
                tvShowMoney1.setBackgroundResource(R.mipmap.img_check_money);
                break;
            case 2:
                tvShowMoney1.setBackgroundResource(R.mipmap.img_check_money);
                tvShowMoney2.setBackgroundResource(R.mipmap.img_check_money);
                vShow2.setBackgroundColor(Color.parseColor("#eed190"));
                break;
            case 3:
                tvShowMoney1.setBackgroundResource(R.mipmap.img_check_money);
                tvShowMoney2.setBackgroundResource(R.mipmap.img_check_money);
                vShow2.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney3.setBackgroundResource(R.mipmap.img_check_money);
                vShow3.setBackgroundColor(Color.parseColor("#eed190"));
                break;
            case 4:
                tvShowMoney1.setBackgroundResource(R.mipmap.img_check_money);
                tvShowMoney2.setBackgroundResource(R.mipmap.img_check_money);
                vShow2.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney3.setBackgroundResource(R.mipmap.img_check_money);
                vShow3.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney4.setBackgroundResource(R.mipmap.img_check_money);
                vShow4.setBackgroundColor(Color.parseColor("#eed190"));
                break;
            case 5:
                tvShowMoney1.setBackgroundResource(R.mipmap.img_check_money);
                tvShowMoney2.setBackgroundResource(R.mipmap.img_check_money);
                vShow2.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney3.setBackgroundResource(R.mipmap.img_check_money);
                vShow3.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney4.setBackgroundResource(R.mipmap.img_check_money);
                vShow4.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney5.setBackgroundResource(R.mipmap.img_check_money);
                vShow5.setBackgroundColor(Color.parseColor("#eed190"));
                break;
            case 6:
                tvShowMoney1.setBackgroundResource(R.mipmap.img_check_money);
                tvShowMoney2.setBackgroundResource(R.mipmap.img_check_money);
                vShow2.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney3.setBackgroundResource(R.mipmap.img_check_money);
                vShow3.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney4.setBackgroundResource(R.mipmap.img_check_money);
                vShow4.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney5.setBackgroundResource(R.mipmap.img_check_money);
                vShow5.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney6.setBackgroundResource(R.mipmap.img_check_money);
                break;
            case 7:
                tvShowMoney1.setBackgroundResource(R.mipmap.img_check_money);
                tvShowMoney2.setBackgroundResource(R.mipmap.img_check_money);
                vShow2.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney3.setBackgroundResource(R.mipmap.img_check_money);
                vShow3.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney4.setBackgroundResource(R.mipmap.img_check_money);
                vShow4.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney5.setBackgroundResource(R.mipmap.img_check_money);
                vShow5.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney6.setBackgroundResource(R.mipmap.img_check_money);
                tvShowMoney7.setBackgroundResource(R.mipmap.img_check_money);
                vShow7.setBackgroundColor(Color.parseColor("#eed190"));
                break;
            case 8:
                tvShowMoney1.setBackgroundResource(R.mipmap.img_check_money);
                tvShowMoney2.setBackgroundResource(R.mipmap.img_check_money);
                vShow2.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney3.setBackgroundResource(R.mipmap.img_check_money);
                vShow3.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney4.setBackgroundResource(R.mipmap.img_check_money);
                vShow4.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney5.setBackgroundResource(R.mipmap.img_check_money);
                vShow5.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney6.setBackgroundResource(R.mipmap.img_check_money);
                tvShowMoney7.setBackgroundResource(R.mipmap.img_check_money);
                vShow7.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney8.setBackgroundResource(R.mipmap.img_check_money);
                vShow8.setBackgroundColor(Color.parseColor("#eed190"));
                break;
            case 9:
                tvShowMoney1.setBackgroundResource(R.mipmap.img_check_money);
                tvShowMoney2.setBackgroundResource(R.mipmap.img_check_money);
                vShow2.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney3.setBackgroundResource(R.mipmap.img_check_money);
                vShow3.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney4.setBackgroundResource(R.mipmap.img_check_money);
                vShow4.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney5.setBackgroundResource(R.mipmap.img_check_money);
                vShow5.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney6.setBackgroundResource(R.mipmap.img_check_money);
                tvShowMoney7.setBackgroundResource(R.mipmap.img_check_money);
                vShow7.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney8.setBackgroundResource(R.mipmap.img_check_money);
                vShow8.setBackgroundColor(Color.parseColor("#eed190"));
                tvShowMoney9.setBackgroundResource(R.mipmap.img_check_money);
                vShow9.setBackgroundColor(Color.parseColor("#eed190"));
                break;
        }
    }


}
