/*
 * Tests the home tab of MainActivity: the banner and its links, the first window, daily sign-in
 * with the ten-day reward strip, the notification and login prompts, and the arithmetic that
 * numbers and lights the strip. Most cases skip the server by building the tab with
 * mainWithoutToken and calling onHomeData, signDay or showCheckendWindow directly. One case logs
 * in a new user to check the real banner, sign-in and getUserInfo replies. The helpers read a
 * view's background resource id through its shadow, look up the numbered strip slots by resource
 * name, and bind a CheckAdapter cell into a fresh holder.
 */
package com.sm.area.pick.fragment.tab;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.wsq.library.utils.SharedTools;
import com.sm.area.pick.AppHarness;
import com.sm.area.pick.R;
import com.sm.area.pick.activity.LoginActivity;
import com.sm.area.pick.activity.MainActivity;
import com.sm.area.pick.bean.CheckBean;
import com.sm.area.pick.fragment.WebFragment;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.sm.area.pick.activity.MainActivityTest.back;
import static com.sm.area.pick.activity.MainActivityTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppHarness {

    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) page(main, HomeFragment.TAG);
    }

    /** The home tab of a MainActivity started without a stored token (so nothing is requested). */
    private static HomeFragment blankHome() {
        return home(mainWithoutToken());
    }

    private static int bg(View v) {
        // getCreatedFromResId gives the mipmap or drawable id the background came from, so tests
        // can compare it with R.mipmap and R.drawable constants.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static TextView slot(HomeFragment home, String name, int k) {
        // Slot ids are a name plus a number, such as tv_show_day1 to tv_show_day10, and they are
        // found by name so a loop can walk k from 1 to 10.
        return home.getView().findViewById(app().getResources().getIdentifier(name + k, "id", app().getPackageName()));
    }

    /** The grid cell as CheckAdapter binds it. */
    private static TextView cell(RecyclerView grid, int position) {
        RecyclerView.Adapter adapter = grid.getAdapter();
        // A new holder of view type 0 is created and bound to the position, so the cell's look
        // comes from the adapter's bind step without laying out the grid.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView.findViewById(R.id.tv_day);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsBannerStripAndSignsIn() throws Exception {
        String phone = newUser();
        MainActivity main = loginToMain(phone);
        HomeFragment home = home(main);
        ViewPager pager = (ViewPager) home.banner.getChildAt(0);
        // Both the pager's adapter and the first window are filled in after setup, so the test
        // waits for both before counting the two banner pages.
        await(() -> pager.getAdapter() != null && home.window != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(home.window.isShowing());
        home.window.getContentView().findViewById(R.id.tv_ok).performClick();
        assertFalse(home.window.isShowing());
        assertEquals("0天", home.tvSignDate.getText().toString());

        // a tap on the banner's current image opens its link
        pager.setCurrentItem(1, false);
        // A wait on a condition that is already true is used only to let pending work run before
        // the pager's children are checked.
        await(() -> true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The child whose left edge equals the pager's scroll offset is the page on screen,
            // and only that page is clicked; for item 1 it must open banner2.html.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        assertEquals(System.getProperty("api.base.url") + "files/banner2.html", page(main, WebFragment.TAG).getArguments().getString("url"));
        back(main);
        // Each shortcut opens a WebFragment with its own page, ptjs.html for tv_r_home and
        // maili.html for tv_p_home, and back closes it before the next one.
        for (int id : new int[]{R.id.tv_r_home, R.id.tv_p_home}) {
            main.findViewById(id).performClick();
            String url = page(main, WebFragment.TAG).getArguments().getString("url");
            assertTrue(url, url.endsWith(id == R.id.tv_r_home ? "/ptjs.html" : "/maili.html"));
            back(main);
        }

        // Signing in lights day 1: the popup grid has ten cells, the first labelled 1天 with the
        // money image and the second plain, and the home strip follows the same pattern.
        home.tvSign.performClick();
        awaitToast("签到成功");
        assertTrue(home.window2.isShowing());
        RecyclerView grid = home.window2.getContentView().findViewById(R.id.rc_check);
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals("1天", cell(grid, 0).getText().toString());
        assertEquals(R.mipmap.img_check_money, bg(cell(grid, 0)));
        assertEquals(R.drawable.shape_check_default, bg(cell(grid, 1)));
        // The button text changes only after the sign reply, so the test waits for it; once
        // signed, the button is no longer clickable.
        await(() -> "已签到".equals(home.tvSign.getText().toString()));
        assertFalse(home.tvSign.isClickable());
        assertEquals("1天", home.tvSignDate.getText().toString());
        assertEquals("已连续签到1天", home.tvDayNum.getText().toString());
        assertEquals(R.mipmap.img_check_money, bg(home.tvShowMoney1));
        assertEquals(R.drawable.shape_check_default, bg(home.tvShowMoney2));
        // The server must record both the streak (continuous) and the total (days) as 1.
        Map<String, Object> info = (Map<String, Object>) api("getUserInfo", "token", SharedTools.getInstance(main).onGetString("token")).get("data");
        assertEquals(1, info.get("continuous"));
        assertEquals(1, info.get("days"));
    }

    @Test
    public void withoutTokenOrNotificationsTheTabAsks() {
        // Notifications are turned off before the activity starts, so the permission dialog comes
        // first and its positive button opens the app-notification settings. The login dialog that
        // follows sends the user to LoginActivity and finishes MainActivity.
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = mainWithoutToken();
        click(awaitDialog("请打开通知权限"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        click(awaitDialog("您还没有登录，请重新登录！"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** The broken-streak popup shows once; the sign button follows the day of the last check. */
    @Test
    public void brokenStreakPopupAndSignButton() throws Exception {
        HomeFragment home = blankHome();
        Map<String, Object> data = new HashMap<>();
        // These values make onHomeData show window1 instead of window, and because last_check is
        // today's date in yyyy-MM-dd, the button reads as already signed.
        data.put("continuous", 0);
        data.put("days", 5);
        data.put("continuous_status", 0);
        data.put("last_check", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        Map<String, Object> reply = new HashMap<>();
        reply.put("data", data);
        home.onHomeData(reply);
        assertNull(home.window);
        assertTrue(home.window1.isShowing());
        assertEquals("已签到", home.tvSign.getText().toString());
        home.window1.getContentView().findViewById(R.id.tv_ok).performClick();
        // A second onHomeData call with a past last_check must not open window1 again, and it
        // makes the sign button clickable with its plain label.
        data.put("last_check", "2020-01-01"); // reloaded after midnight
        home.onHomeData(reply);
        assertFalse(home.window1.isShowing());
        assertEquals("签到", home.tvSign.getText().toString());
        assertTrue(home.tvSign.isClickable());
    }

    /** signDay's labels and lit slots, checkEnd's period in snake order, and the period popup's texts. */
    @Test
    public void streakArithmetic() {
        // Each row is {days signed, number before slot 1, lit slots}. 23 labels the slots 21天 to
        // 30天 and lights 3; 20 labels 11 to 20 and lights all ten; 10 labels 1 to 10 and lights
        // all ten; 7 labels 1 to 10 and lights 7.
        int[][] strips = {{23, 20, 3}, {20, 10, 10}, {10, 0, 10}, {7, 0, 7}};
        for (int[] s : strips) {
            HomeFragment home = blankHome();
            home.signDay(s[0]);
            for (int k = 1; k <= 10; k++) {
                assertEquals(s[0] + ": " + k, s[1] + k + "天", slot(home, "tv_show_day", k).getText().toString());
                assertEquals(s[0] + ": " + k, k <= s[2] ? R.mipmap.img_check_money : R.drawable.shape_check_default, bg(slot(home, "tv_show_money", k)));
            }
        }
        // Each row is {streak, expected day order, period end, last cell pressed}. The period is
        // the block of ten that holds the streak, listed as the first five rising and then the
        // last five falling: 13 gives 11 to 15, then 20 down to 16, and 21 opens the 21 to 30
        // block. tv_rc_last shows the pressed image for 17 and 20 but not for 13 or 21.
        Object[][] periods = {
                {13, "[11, 12, 13, 14, 15, 20, 19, 18, 17, 16]", 20, false},
                {17, "[11, 12, 13, 14, 15, 20, 19, 18, 17, 16]", 20, true},
                {20, "[11, 12, 13, 14, 15, 20, 19, 18, 17, 16]", 20, true},
                {21, "[21, 22, 23, 24, 25, 30, 29, 28, 27, 26]", 30, false}};
        for (Object[] p : periods) {
            int check = (int) p[0];
            HomeFragment home = blankHome();
            home.showCheckendWindow(check);
            List<Integer> days = new ArrayList<>();
            for (CheckBean b : home.checkData) {
                days.add(b.getDay());
            }
            assertEquals(p[1], days.toString());
            View popup = home.window2.getContentView();
            assertEquals("连续签到" + p[2] + "天即可获得+" + p[2] + "麦粒", text(popup, R.id.tv_add_check));
            assertEquals("已连续签到" + check + "天", text(popup, R.id.tv_check_day));
            assertEquals("" + check, (boolean) p[3] ? R.mipmap.img_check_pree : R.drawable.shape_check_default,
                    bg(popup.findViewById(R.id.tv_rc_last)));
            RecyclerView grid = popup.findViewById(R.id.rc_check);
            for (int i = 0; i < 10; i++) {
                // A grid cell is lit when its day is at or below the streak, whatever its place in
                // the snake order.
                assertEquals(days.get(i) <= check ? R.mipmap.img_check_money : R.drawable.shape_check_default, bg(cell(grid, i)));
            }
        }
    }
}
