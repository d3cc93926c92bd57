/*
 * Tests the "my" tab of MainActivity against the server. It covers the user's name and four
 * figures, the six rows with their values and the pages they open, the version check, logging out,
 * and binding a 麦服 or 麦导 account by code. row forces a measure and layout of the list at 1080×5000
 * so each row has a holder. latestCustomDialog polls the latest dialog until it is a showing
 * CustomDefaultDialog. serverUserInfo reads state back through getUserInfo with the stored token
 * and id.
 */
package com.sm.area.pick.fragment.tab;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.wsq.library.utils.SharedTools;
import com.example.wsq.library.view.alertdialog.CustomDefaultDialog;
import com.sm.area.pick.AppHarness;
import com.sm.area.pick.R;
import com.sm.area.pick.activity.LoginActivity;
import com.sm.area.pick.activity.MainActivity;
import com.sm.area.pick.adapter.RowsAdapter;
import com.sm.area.pick.bean.ItemDataBean;
import com.sm.area.pick.fragment.WebFragment;
import com.sm.area.pick.fragment.tab.my.AboutFramgnt;
import com.sm.area.pick.fragment.tab.my.setting.MyPickFragment;
import com.sm.area.pick.fragment.tab.my.setting.SettingFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MyFragmentTest extends AppHarness {

    /** Logs in and opens the "my" tab, waiting for getUserInfo to fill it. */
    public static MyFragment openMyTab(MainActivity main) {
        main.findViewById(R.id.ll_menu_my).performClick();
        // The fragment is added after the click, so the lookup waits for its tag before the cast.
        await(() -> main.getSupportFragmentManager().findFragmentByTag(MyFragment.TAG) != null);
        MyFragment my = (MyFragment) main.getSupportFragmentManager().findFragmentByTag(MyFragment.TAG);
        await(() -> my.mapData != null);
        return my;
    }

    /** The laid-out view of row i of the "my" list. */
    public static View row(MyFragment my, int i) {
        RecyclerView rv = my.rvMy;
        // EXACTLY specs of 1080 by 5000 px give the list room for all six rows, so
        // findViewHolderForAdapterPosition returns a holder for each of them; a row left unbound
        // would make the itemView access throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static CustomDefaultDialog latestCustomDialog() {
        Dialog[] dialog = new Dialog[1];
        // The one-element array carries the dialog out of the lambda, which can only capture
        // effectively final locals.
        await(() -> (dialog[0] = ShadowDialog.getLatestDialog()) instanceof CustomDefaultDialog && dialog[0].isShowing());
        return (CustomDefaultDialog) dialog[0];
    }

    public static Map<String, Object> serverUserInfo(MainActivity main) throws Exception {
        SharedTools shared = SharedTools.getInstance(main);
        return (Map<String, Object>) api("getUserInfo", "token", shared.onGetString("token"), "id", shared.onGetInt("id") + "").get("data");
    }

    /** A new user who has signed in for today once (1 wheat). */
    public static String signedInUser() throws Exception {
        String phone = newUser();
        Map<String, Object> login = (Map<String, Object>) api("userlogin", "user_phone", phone, "user_password", PASSWORD).get("data");
        // Status 200 is required here, so a failed sign-in stops the test at this point instead of
        // at the figure checks.
        assertEquals(200, api("wheat", "token", "" + login.get("token"), "id", "" + login.get("id")).get("status"));
        return phone;
    }

    @Test
    public void myTabShowsTheUserAndItsRowsOpenTheirPages() throws Exception {
        String phone = signedInUser();
        MainActivity main = loginToMain(phone);
        MyFragment my = openMyTab(main);
        idleFor(100);
        // The sixth row must already be laid out with its bottom inside the list's own height.
        View sixth = my.rvMy.getLayoutManager().findViewByPosition(5); // the page scrolls, not the list
        assertTrue(sixth != null && sixth.getHeight() > 0 && sixth.getBottom() <= my.rvMy.getHeight());
        // The name is 测试 plus the phone's characters from index 7 on; an 11-digit phone such as
        // 13812345678 gives 测试5678.
        assertEquals("测试" + phone.substring(7), my.tvUsername.getText().toString());
        for (TextView figure : new TextView[]{my.tvOne, my.tvTwo, my.tvThree, my.tvFour}) {
            // After one sign-in, all four figures read 1.
            assertEquals("1", figure.getText().toString());
        }
        Map<String, Object> figures = new HashMap<>(my.mapData);
        figures.put("continuous", 3);
        figures.put("days", 5);
        figures.put("today_wheat", 2);
        figures.put("user_wheat", 9);
        // A changed copy of mapData is fed to onUserInfoResponse, showing that continuous, days,
        // today_wheat and user_wheat go to tvOne to tvFour in that order.
        my.onUserInfoResponse(Collections.singletonMap("data", figures));
        assertEquals("3 5 2 9", my.tvOne.getText() + " " + my.tvTwo.getText() + " " + my.tvThree.getText() + " " + my.tvFour.getText());
        String[] names = {"我的麦粒", "了解麦粒规则", "关于", "商家入驻", "设置", "版本更新"};
        // Only the first row (user_wheat, 9) and the last row (version 1.0) show a value, and null
        // marks rows whose value view must be GONE.
        String[] values = {"9", null, null, null, null, "1.0"};
        assertEquals(6, my.rvMy.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(names[i], ((TextView) row(my, i).findViewById(R.id.tv_key)).getText().toString());
            TextView value = row(my, i).findViewById(R.id.tv_value);
            assertEquals(values[i] == null ? View.GONE : View.VISIBLE, value.getVisibility());
            if (values[i] != null) {
                assertEquals(values[i], value.getText().toString());
            }
        }
        assertEquals(main.getResources().getColor(R.color.color_text_my), ((TextView) row(my, 0).findViewById(R.id.tv_value)).getCurrentTextColor());
        RecyclerView.ViewHolder recycled = my.rvMy.findViewHolderForAdapterPosition(0);
        // Rebinding the row-0 holder as row 1 must hide its value view, so a reused holder does
        // not keep the old value; it is then bound back to row 0.
        my.adapter.onBindViewHolder((RowsAdapter.ViewHolder) recycled, 1); // a holder reused for a row without value
        assertEquals(View.GONE, recycled.itemView.findViewById(R.id.tv_value).getVisibility());
        my.adapter.onBindViewHolder((RowsAdapter.ViewHolder) recycled, 0);
        // A separate adapter with a switch row followed by a plain row checks the same for
        // sv_Switch: reusing the holder for the plain row must hide the switch.
        ItemDataBean switchRow = new ItemDataBean(7, R.mipmap.img_setup_left, "推送", "", true);
        switchRow.setSwitch(true);
        RowsAdapter rows = new RowsAdapter(main, Arrays.asList(switchRow, my.itemDataBeans.get(1)), null);
        RowsAdapter.ViewHolder holder = rows.onCreateViewHolder(my.rvMy, 0);
        rows.onBindViewHolder(holder, 0);
        rows.onBindViewHolder(holder, 1); // reused for a row without switch
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.sv_Switch).getVisibility());

        // The first five rows open these pages, and a null url means the page's url argument is
        // not checked; the back key closes each page before the next row.
        String[] tags = {MyPickFragment.TAG, WebFragment.TAG, AboutFramgnt.TAG, WebFragment.TAG, SettingFragment.TAG};
        String[] urls = {null, "https://static.example/tools/zhenxuan/maili.html", null, "https://user.app.example/tenants_apply", null};
        for (int i = 0; i < tags.length; i++) {
            row(my, i).performClick();
            Fragment page = awaitPage(main, tags[i]);
            if (urls[i] != null) {
                assertEquals(urls[i], page.getArguments().getString("url"));
            }
            main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
            await(() -> main.getSupportFragmentManager().findFragmentByTag(page.getTag()) == null);
        }
        row(my, 5).performClick();
        // The sixth row runs the version check, which here reports that the app is up to date.
        click(awaitDialog("当前为最新版本！"), DialogInterface.BUTTON_POSITIVE);

        main.findViewById(R.id.tv_login_out).performClick();
        // The token is already cleared right after the logout click, before the confirm dialog is
        // answered; confirming then starts LoginActivity and finishes MainActivity.
        assertNull(SharedTools.getInstance(main).onGetString("token"));
        click(awaitDialog("您确定退出当前用户？"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), awaitStarted(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void bindingACodeAsksForTheNamedAccountAndShowsIt() throws Exception {
        MainActivity main = loginToMain(newUser());
        MyFragment my = openMyTab(main);
        // A new user starts with no 麦服 bound, so is_sv is 0.
        assertEquals(0, serverUserInfo(main).get("is_sv"));

        my.llMyCustomerf.performClick();
        CustomDefaultDialog input = latestCustomDialog();
        // An empty code only toasts and leaves the dialog open, and an unknown code such as XX9999
        // is refused with the not-found toast.
        input.findViewById(R.id.dialog_ok).performClick();
        awaitToast("请输入授权码");
        assertTrue(input.isShowing());
        ((EditText) input.findViewById(R.id.tv_inputMessage)).setText("XX9999");
        input.findViewById(R.id.dialog_ok).performClick();
        awaitToast("授权码不存在");

        // 麦服 (type 1) and 麦导 (type 2): code → confirm naming the account → bindParent → shown
        Object[][] kinds = {{my.llMyCustomerf, "MF0001", "王麦服", "麦服", my.tvExclusiveSer, "sv"},
                {my.llMyCustomerd, "MD0002", "李麦导", "麦导", my.tvExclusiveExc, "oa"}};
        for (Object[] kind : kinds) {
            // Toasts are reset each round so the previous round's success toast cannot satisfy
            // this round's wait.
            ShadowToast.reset();
            ((View) kind[0]).performClick();
            input = latestCustomDialog();
            ((EditText) input.findViewById(R.id.tv_inputMessage)).setText((String) kind[1]);
            input.findViewById(R.id.dialog_ok).performClick();
            CustomDefaultDialog confirm = latestCustomDialog();
            // The confirm text names the account that owns the code and its kind; MF0001 gives
            // 确定绑定王麦服为你的专属麦服吗？.
            assertEquals("确定绑定" + kind[2] + "为你的专属" + kind[3] + "吗？", ((TextView) confirm.findViewById(R.id.dialog_message)).getText().toString());
            confirm.findViewById(R.id.dialog_ok).performClick();
            awaitToast("绑定成功！");
            // The bound name appears on the tab, and the server then reports is_sv or is_oa as 1
            // with the same sv_name or oa_name.
            await(() -> kind[2].equals(((TextView) kind[4]).getText().toString()));
            Map<String, Object> info = serverUserInfo(main);
            assertEquals(1, info.get("is_" + kind[5]));
            assertEquals(kind[2], info.get(kind[5] + "_name"));
        }
    }
}
