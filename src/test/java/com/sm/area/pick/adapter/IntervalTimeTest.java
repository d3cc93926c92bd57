package com.sm.area.pick.adapter;

import com.sm.area.pick.AppHarness;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IntervalTimeTest extends AppHarness {

    /** The text for a create time this many seconds ago (negative: ahead of the phone's clock). */
    private static String ago(boolean home, long seconds) {
        String time = System.currentTimeMillis() - seconds * 1000 + "";
        return home ? HomeDataAdapter.onGetCurIntervalTime(time) : MessageAdapter.onGetCurIntervalTime(time);
    }

    @Test
    public void intervalTexts() {
        long day = 86400;
        for (boolean home : new boolean[]{true, false}) {
            String which = home ? "HomeDataAdapter" : "MessageAdapter";
            assertTrue(which, ago(home, 30).matches("3[01]秒前"));
            assertEquals(which, "1分钟前", ago(home, 61));
            assertEquals(which, "59分钟前", ago(home, 3570));
            assertEquals(which, "1小时前", ago(home, 3601));
            assertEquals(which, "23小时前", ago(home, day - 30));
            assertEquals(which, "1天前", ago(home, day + 1));
            assertEquals(which, "2天前", ago(home, 3 * day - 30));
            assertEquals(which, "3天前", ago(home, 3 * day + 1));
            assertEquals(which, "3天前", ago(home, 10 * day));
            assertEquals(which, "3天前", ago(home, 40 * day));
            // an unreadable create_time comes as -1 ms
            assertEquals(which, "3天前", home ? HomeDataAdapter.onGetCurIntervalTime("-1") : MessageAdapter.onGetCurIntervalTime("-1"));
        }
        // one second ahead of the phone's clock reads as just now
        assertEquals("1秒前", ago(true, -1));
    }
}
