/*
 * Checks StartActivity's two routes. When the versions match it hands over to WellcomeActivity,
 * which 1.5 s later moves on to LoginActivity; when a reply names another version it shows an
 * update dialog. startWithUpdate points api.base.url at loopback port 1 while the activity is
 * built. It then feeds a hand-made reply straight into onCheckVersion, so the dialog path runs
 * without the server.
 */
package com.sm.area.pick.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.sm.area.pick.AppHarness;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartActivityTest extends AppHarness {

    @Test
    public void sameVersionGoesThroughWelcomeToLogin() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent welcome = awaitStarted(start);
        assertEquals(WellcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue(start.isFinishing());
        WellcomeActivity wellcome = Robolectric.buildActivity(WellcomeActivity.class, welcome).setup().get();
        // WellcomeActivity starts login only after a delay, and 1500 ms of idle time covers that
        // delay.
        idleFor(1500);
        assertEquals(LoginActivity.class.getName(), shadowOf(wellcome).getNextStartedActivity().getComponent().getClassName());
    }

    /** The update dialog, driven by a reply with another version; the server is not asked. */
    private StartActivity startWithUpdate(int force) {
        String url = System.getProperty("api.base.url");
        // With the base url on loopback port 1, the activity's own version request cannot reach
        // the real server while setup runs.
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        try {
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            Map<String, Object> reply = new HashMap<>();
            // A version of 2 is meant to differ from the app's, which sends onCheckVersion down
            // the update branch; force 1 makes the update forced and force 0 makes it optional.
            reply.put("version", 2);
            reply.put("force", force);
            reply.put("update_msg", "新版本");
            reply.put("update_url", "http://127.0.0.1/app.apk");
            start.onCheckVersion(reply);
            return start;
        } finally {
            // The url is put back in finally, so later tests see the original base url even if
            // setup throws.
            System.setProperty("api.base.url", url);
        }
    }

    @Test
    public void forcedUpdateOffersOnlyUpdate() {
        StartActivity start = startWithUpdate(1);
        AlertDialog dialog = awaitDialog("新版本");
        // A forced update hides the negative button, and accepting opens update_url with
        // ACTION_VIEW and finishes StartActivity.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent open = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://127.0.0.1/app.apk", open.getDataString());
        assertTrue(start.isFinishing());
    }

    @Test
    public void optionalUpdateCanBePutOff() {
        StartActivity start = startWithUpdate(0);
        click(awaitDialog("新版本"), DialogInterface.BUTTON_NEGATIVE);
        // Putting off an optional update must continue the normal start to WellcomeActivity.
        assertEquals(WellcomeActivity.class.getName(), awaitStarted(start).getComponent().getClassName());
    }
}
