/*
 * Drives MainActivity's navigation: tabs inside MainFragment, pages opened over it, the back key,
 * the login check on flagged pages, logout, push intents that open a web page, and the rules of
 * the page stack. The helpers settle the main looper and any pending fragment transactions before
 * each lookup, so every assertion sees committed fragments. shown counts a page as visible when it
 * is added and not hidden.
 */
package com.sm.area.pick.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.example.wsq.library.bean.PageParamBean;
import com.example.wsq.library.struct.FunctionsManage;
import com.example.wsq.library.utils.SharedTools;
import com.sm.area.pick.AppHarness;
import com.sm.area.pick.R;
import com.sm.area.pick.base.BaseFragment;
import com.sm.area.pick.fragment.WebFragment;
import com.sm.area.pick.fragment.main.MainFragment;
import com.sm.area.pick.fragment.tab.HomeFragment;
import com.sm.area.pick.fragment.tab.MyFragment;
import com.sm.area.pick.fragment.tab.TaskFragment;
import com.sm.area.pick.fragment.tab.home.InviteFriendsFragment;
import com.sm.area.pick.fragment.tab.home.SearchFragment;
import com.sm.area.pick.fragment.tab.my.AboutFramgnt;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppHarness {

    /** The page with this tag once the main looper has run (ButterKnife's clicks are let through again then). */
    public static Fragment page(MainActivity main, String tag) {
        // Posted tasks run first, then any transaction they committed asynchronously is applied,
        // so a lookup right after a click or a key press finds the result.
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    public static boolean shown(MainActivity main, String tag) {
        Fragment f = page(main, tag);
        // A page that is removed, or hidden behind another page or tab, counts as not shown.
        return f != null && f.isAdded() && !f.isHidden();
    }

    public static void back(MainActivity main) {
        // The key event goes straight to onKeyDown without normal dispatch; page then settles the
        // looper and the transactions, and its lookup result is ignored.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page(main, MainFragment.TAG);
    }

    /** Opens a page the way the app's pages do. */
    private static void open(Fragment f, String tag) {
        PageParamBean param = new PageParamBean();
        param.setFragmentTarget(f, tag);
        // Routes through FunctionsManage under BaseFragment._INTERFACE_WITHP with a PageParamBean
        // that carries the fragment and its tag, the same route the pages use.
        FunctionsManage.getInstance().invokeFunction(BaseFragment._INTERFACE_WITHP, param);
    }

    @Test
    public void tabsPagesAndBack() throws Exception {
        // Logging in a new user gives a MainActivity whose tabs load with a real token.
        MainActivity main = loginToMain(newUser());
        assertTrue(shown(main, MainFragment.TAG));
        assertTrue(shown(main, HomeFragment.TAG));
        main.findViewById(R.id.ll_menu_task).performClick();
        assertTrue(shown(main, TaskFragment.TAG));
        // Switching tabs hides the previous tab's fragment instead of removing it.
        assertFalse(shown(main, HomeFragment.TAG));

        main.findViewById(R.id.ll_search).performClick();
        assertTrue(shown(main, SearchFragment.TAG));
        // A page opened over the tabs hides MainFragment as a whole.
        assertFalse(shown(main, MainFragment.TAG));
        back(main);
        // Back removes the page rather than hiding it, and Task, the tab chosen before, is still
        // the one shown.
        assertNull(page(main, SearchFragment.TAG));
        assertTrue(shown(main, MainFragment.TAG));
        assertTrue(shown(main, TaskFragment.TAG));
        back(main);
        // Back with no page left asks to quit, and the positive button finishes the activity.
        click(awaitDialog("您确定退出应用吗？"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginFlaggedPageAndLogOutLeadToLogin() throws Exception {
        MainActivity main = loginToMain(newUser());
        // Clearing the token after login makes the invite page, which needs a login, ask for one
        // again.
        SharedTools.getInstance(main).onClearUserInfo("token");
        main.findViewById(R.id.ll_invite).performClick();
        click(awaitDialog("您还没有登录，请重新登录！"), DialogInterface.BUTTON_POSITIVE);
        // The page is never opened, and the positive button starts LoginActivity.
        assertNull(page(main, InviteFriendsFragment.TAG));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main = loginToMain(newUser());
        // INTERFACE_BACK carrying INTERFACE_EXIT asks to log out the current user; confirming
        // starts LoginActivity and finishes main.
        FunctionsManage.getInstance().invokeFunction(BaseFragment.INTERFACE_BACK, BaseFragment.INTERFACE_EXIT);
        click(awaitDialog("您确定退出当前用户？"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushIntentsOpenTheWebPageAndSetTheDot() {
        Bundle data = new Bundle();
        data.putString("url", "http://127.0.0.1/a.html");
        // Started as a push would start it: extra tag 1 with a data bundle whose url becomes the
        // WebFragment's argument.
        Intent intent = new Intent(app(), MainActivity.class).putExtra("tag", 1).putExtra("data", data);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        assertTrue(shown(main, WebFragment.TAG));
        assertEquals("http://127.0.0.1/a.html", page(main, WebFragment.TAG).getArguments().getString("url"));
        back(main);
        assertNull(page(main, WebFragment.TAG));

        data.putString("url", "http://127.0.0.1/b.html");
        // A second push arrives through onNewIntent, with tag 2 and the same bundle changed to
        // b.html, and it opens the web page again with the new url.
        controller.newIntent(new Intent(intent).putExtra("tag", 2).putExtra("data", data));
        assertEquals("http://127.0.0.1/b.html", page(main, WebFragment.TAG).getArguments().getString("url"));

        assertEquals(View.GONE, main.findViewById(R.id.v_menu_red).getVisibility());
        // idleFor(0) runs what setRedMessage posted without moving the clock; the dot is then
        // checked after back has returned to the tabs.
        main.setRedMessage(1); // with the web page on top
        idleFor(0);
        back(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.v_menu_red).getVisibility());
    }

    /** The page stack: pop to a tag, an unknown tag pops to MainFragment only, back, restore by tag. */
    @Test
    public void pageStackRules() {
        // Built without a token, so the tabs send no requests and only the page handling is
        // exercised.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class)).setup();
        MainActivity main = controller.get();
        // Pages stacked as A, B, C; onBreakFragment("A") pops back to A, removing B and C and
        // keeping A on top.
        open(new AboutFramgnt(), "A");
        open(new AboutFramgnt(), "B");
        open(new AboutFramgnt(), "C");
        main.onBreakFragment("A");
        assertTrue(shown(main, "A"));
        assertNull(page(main, "B"));
        assertNull(page(main, "C"));

        // With A still on top, switch to the My tab, open a new B, and then recreate the activity
        // as a configuration change would.
        main.findViewById(R.id.ll_menu_my).performClick();
        open(new AboutFramgnt(), "B");
        controller.recreate();
        main = controller.get();
        // After recreation the My tab is restored while A is not, and B is back on top of the tabs
        // once 530 ms of looper time have run.
        assertTrue(shown(main, MyFragment.TAG));
        assertFalse(shown(main, HomeFragment.TAG));
        assertNull(page(main, "A"));
        idleFor(530);
        assertTrue(shown(main, "B"));
        assertFalse(shown(main, "A"));
        assertFalse(shown(main, MainFragment.TAG));

        // No page matches this tag, so A and B are both gone and the tabs show again.
        main.onBreakFragment("nothing");
        assertNull(page(main, "A"));
        assertNull(page(main, "B"));
        assertTrue(shown(main, MainFragment.TAG));
        // Back then reaches the quit dialog, and MainFragment stays shown while that dialog is
        // open.
        back(main);
        awaitDialog("您确定退出应用吗？");
        assertTrue(shown(main, MainFragment.TAG));
    }
}
