/*
 * Exercises WebFragment inside MainActivity in two ways. A message page opened from the task tab
 * is checked for its url, title truncation, share popup and delete. A page opened from the home
 * shortcut is checked for its title bar, back through web history and the dialog for a missing
 * url. title fakes a finished page load through the shadow WebView's client, so the fragment's
 * title logic runs without a real page. page, shown and back come from MainActivityTest, and row
 * and taskTab come from TaskFragmentTest.
 */
package com.sm.area.pick.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.wsq.library.utils.SharedTools;
import com.sm.area.pick.AppHarness;
import com.sm.area.pick.R;
import com.sm.area.pick.activity.MainActivity;
import com.sm.area.pick.fragment.main.MainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.Map;

import static com.sm.area.pick.activity.MainActivityTest.back;
import static com.sm.area.pick.activity.MainActivityTest.page;
import static com.sm.area.pick.activity.MainActivityTest.shown;
import static com.sm.area.pick.fragment.tab.TaskFragmentTest.row;
import static com.sm.area.pick.fragment.tab.TaskFragmentTest.taskTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebFragmentTest extends AppHarness {

    /**
     * Builds MainActivity straight from an intent, with no loginToMain step, so only the intent's
     * extras decide what it shows.
     */
    private static MainActivity blankMain(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The title shown once a page with this title has finished. */
    private static String title(WebFragment web, String title) {
        ShadowWebView shadow = shadowOf(web.wv_WebView);
        // The title is pushed into the shadow history before onPageFinished is delivered, and the
        // helper returns whatever the fragment then put in tv_title.
        shadow.pushEntryToHistory(title);
        shadow.getWebViewClient().onPageFinished(web.wv_WebView, title);
        return web.tv_title.getText().toString();
    }

    @Test
    public void messagePageLoadsSharesAndDeletes() throws Exception {
        MainActivity main = loginToMain(newUser());
        // Row 6 of the task tab must open message 2, a url ending in getMsgDetail?msg_id=2, with
        // both the title bar and the more button visible.
        row(taskTab(main), 6).performClick();
        WebFragment web = (WebFragment) page(main, WebFragment.TAG);
        String url = shadowOf(web.wv_WebView).getLastLoadedUrl();
        assertTrue(url, url.endsWith("getMsgDetail?msg_id=2"));
        assertEquals(View.VISIBLE, web.llTitleBar.getVisibility());
        assertEquals(View.VISIBLE, web.llMore.getVisibility());
        // A 13-character title is cut to its first 12 characters plus "...", while a title of
        // exactly 12 is shown whole, so 12 is the longest title that is not cut.
        assertEquals("一二三四五六七八九十壹贰...", title(web, "一二三四五六七八九十壹贰叁"));
        assertEquals("一二三四五六七八九十壹贰", title(web, "一二三四五六七八九十壹贰"));

        web.llMore.performClick();
        web.popupWindow.getContentView().findViewById(R.id.tv_share).performClick();
        // Choosing share must close the more-menu popup and open the share popup, whose WeChat
        // option toasts that WeChat is not installed.
        assertFalse(web.popupWindow.isShowing());
        assertTrue(web.mSharePopup.isShowing());
        web.mSharePopup.getContentView().findViewById(R.id.ll_share_wechat).performClick();
        awaitToast("您还没有安装微信");
        web.mSharePopup.dismiss();

        page(main, WebFragment.TAG);
        web.llMore.performClick();
        web.popupWindow.getContentView().findViewById(R.id.tv_dele).performClick();
        // Confirming the delete dialog removes the web page and shows MainFragment again; the
        // server's getUserMsg list then holds three messages, none with msg_id 2.
        click(awaitDialog("确定删除该条消息?"), DialogInterface.BUTTON_POSITIVE);
        awaitToast("删除成功！");
        assertNull(page(main, WebFragment.TAG));
        assertTrue(shown(main, MainFragment.TAG));
        List<Map<String, Object>> msgs = (List<Map<String, Object>>) api("getUserMsg", "token",
                SharedTools.getInstance(main).onGetString("token")).get("data");
        assertEquals(3, msgs.size());
        for (Map<String, Object> m : msgs) {
            // The msg_id is used as the failure message, so a failure names the message that was
            // still there.
            assertTrue(m.get("msg_id") + "", (int) m.get("msg_id") != 2);
        }
    }

    /** Type "1" shows the title bar only; back walks the web history first; no url asks for one. */
    @Test
    public void titleBarHistoryAndMissingUrl() {
        MainActivity main = blankMain(new Intent(app(), MainActivity.class));
        main.findViewById(R.id.tv_p_home).performClick();
        WebFragment web = (WebFragment) page(main, WebFragment.TAG);
        // tv_p_home loads maili.html with the title bar visible but llMore gone.
        assertTrue(shadowOf(web.wv_WebView).getLastLoadedUrl().endsWith("/maili.html"));
        assertEquals(View.VISIBLE, web.llTitleBar.getVisibility());
        assertEquals(View.GONE, web.llMore.getVisibility());

        shadowOf(web.wv_WebView).pushEntryToHistory("http://127.0.0.1/1.html");
        shadowOf(web.wv_WebView).pushEntryToHistory("http://127.0.0.1/2.html");
        // With two history entries, llBack calls goBack once and the fragment stays shown; the
        // system back then removes the fragment without a second goBack, so the count stays at 1.
        web.llBack.performClick();
        assertEquals(1, shadowOf(web.wv_WebView).getGoBackInvocations());
        assertTrue(shown(main, WebFragment.TAG));
        back(main);
        assertEquals(1, shadowOf(web.wv_WebView).getGoBackInvocations());
        assertNull(page(main, WebFragment.TAG));

        // The extras tag 2 and an empty data bundle carry no url, and starting MainActivity with
        // them must raise the empty-address dialog.
        blankMain(new Intent(app(), MainActivity.class).putExtra("tag", 2).putExtra("data", new Bundle()));
        awaitDialog("地址不能为空");
    }
}
