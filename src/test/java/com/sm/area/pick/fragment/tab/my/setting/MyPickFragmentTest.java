/*
 * Robolectric test for two pages reached from the "my" tab of a signed-in user. Row 0 opens the
 * wheat page, which shows a balance of 1 and one "签到 +1" log entry. After going back, row 2 opens
 * the about page, which shows the app name and "版本 1.0".
 */
package com.sm.area.pick.fragment.tab.my.setting;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sm.area.pick.AppHarness;
import com.sm.area.pick.R;
import com.sm.area.pick.activity.MainActivity;
import com.sm.area.pick.fragment.tab.MyFragment;
import com.sm.area.pick.fragment.tab.MyFragmentTest;
import com.sm.area.pick.fragment.tab.my.AboutFramgnt;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyPickFragmentTest extends AppHarness {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void myWheatShowsTheBalanceAndTheLogAndAboutTheVersion() throws Exception {
        MainActivity main = loginToMain(MyFragmentTest.signedInUser());
        MyFragment my = MyFragmentTest.openMyTab(main);

        MyFragmentTest.row(my, 0).performClick();
        View pick = awaitPage(main, MyPickFragment.TAG).getView();
        assertEquals("1", text(pick, R.id.tv_wheat));
        RecyclerView log = pick.findViewById(R.id.rv_RecyclerView);
        // The log loads asynchronously, so the entry count is polled before layout.
        await(() -> log.getAdapter().getItemCount() == 1);
        // A fixed 1080x2000 layout binds the holder for position 0, which is otherwise null.
        log.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        log.layout(0, 0, 1080, 2000);
        View entry = log.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("签到", text(entry, R.id.tv_remark));
        assertEquals("+1", text(entry, R.id.tv_num));

        // The back key leaves the wheat page and returns to the "my" tab, whose row 2 is then
        // tapped.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        MyFragmentTest.row(my, 2).performClick();
        View about = awaitPage(main, AboutFramgnt.TAG).getView();
        assertEquals(main.getString(R.string.app_name), text(about, R.id.tv_app_name));
        assertEquals("版本 1.0", text(about, R.id.tv_version));
    }
}
