/*
 * Drives the push receiver by sending the broadcasts JPush sends, then checks the notification it
 * posts, the activity it starts when a notification is opened, and the red dot on the main page's
 * task menu. push and pushExtra build the broadcast. tapped reads notification 1 and the intent
 * saved in its PendingIntent. opened reads the next activity the application started. A link in
 * the extra JSON gives tag 2 with that link as the url. Without a link the tag is 1, and on
 * opening the url ends with the message detail address for msg_id 7.
 */
package com.sm.area.pick.receiver;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sm.area.pick.AppHarness;
import com.sm.area.pick.R;
import com.sm.area.pick.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyReceiverTest extends AppHarness {
    private static final String RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    private static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    /** Sends the broadcast JPush sends for a message with this link (msg_id 7). */
    private static void push(String action, String link) {
        pushExtra(action, "{\"link\":\"" + link + "\",\"name\":\"任务\",\"msg_id\":\"7\",\"create_time\":\"2024-05-01 10:00:00\"}");
    }

    private static void pushExtra(String action, String extra) {
        // A received message carries its text under the MESSAGE key and an opened notification
        // under ALERT, so the key is picked by action. The JSON always goes under EXTRA.
        app().sendBroadcast(new Intent(action).addCategory(app().getPackageName())
                .putExtra(RECEIVED.equals(action) ? "cn.jpush.android.MESSAGE" : "cn.jpush.android.ALERT", "新任务来了")
                .putExtra("cn.jpush.android.EXTRA", extra));
        idleFor(0);
    }

    /** The intent that tapping notification 1 sends. */
    private static Intent tapped() {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Every push in these tests is expected under notification id 1.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("新任务来了", shadowOf(notification).getContentText());
        // The saved intent is the one the PendingIntent would send when the notification is
        // tapped.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("新任务来了", tap.getBundleExtra("data").getString("msg"));
        return tap;
    }

    private static Intent opened() {
        Intent intent = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // MainActivity is started from a non-activity context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Type "3" is expected in every opened intent, with or without a link.
        assertEquals("3", intent.getBundleExtra("data").getString("type"));
        assertEquals("新任务来了", intent.getBundleExtra("data").getString("msg"));
        return intent;
    }

    @Test
    public void pushNotifiesOpensTheWebPageAndSetsTheDot() throws Exception {
        // A logged-in main page is needed here because the dot lives on it. The second test pushes
        // with no page open.
        MainActivity main = loginToMain(newUser());
        View dot = main.findViewById(R.id.v_menu_red);
        String link = "http://127.0.0.1/task.html";
        assertEquals(View.GONE, dot.getVisibility());
        push(RECEIVED, link);
        Intent tap = tapped();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(2, tap.getIntExtra("tag", -1));
        assertEquals(link, tap.getBundleExtra("data").getString("url"));
        // Receiving a message shows the dot without any tap.
        assertEquals(View.VISIBLE, dot.getVisibility());

        // Clicking the task menu hides the dot; opening a notification afterwards shows it again.
        main.findViewById(R.id.ll_menu_task).performClick();
        assertEquals(View.GONE, dot.getVisibility());
        push(OPENED, link);
        Intent open = opened();
        assertEquals(2, open.getIntExtra("tag", -1));
        assertEquals(link, open.getBundleExtra("data").getString("url"));
        assertEquals(View.VISIBLE, dot.getVisibility());
    }

    @Test
    public void withoutLinkTagIsOneAndOpeningUsesTheDetailPage() {
        // An empty link counts as no link: the notification intent has tag 1 and an empty url.
        push(RECEIVED, "");
        Intent tap = tapped();
        assertEquals(1, tap.getIntExtra("tag", -1));
        assertEquals("", tap.getBundleExtra("data").getString("url"));
        push(OPENED, "");
        Intent open = opened();
        assertEquals(1, open.getIntExtra("tag", -1));
        // The detail url is built from msg_id only when the notification is opened.
        assertTrue(open.getBundleExtra("data").getString("url").endsWith("getMsgDetail?msg_id=7"));

        // An extra with no link key behaves like an empty link.
        String noLink = "{\"name\":\"任务\",\"msg_id\":\"7\"}";
        pushExtra(RECEIVED, noLink);
        assertEquals(1, tapped().getIntExtra("tag", -1));
        pushExtra(OPENED, noLink);
        assertTrue(opened().getBundleExtra("data").getString("url").endsWith("getMsgDetail?msg_id=7"));
        // With no extra at all, opening still starts MainActivity with tag 1, type "3" and the
        // message text.
        pushExtra(OPENED, null);
        assertEquals(1, opened().getIntExtra("tag", -1));
    }
}
