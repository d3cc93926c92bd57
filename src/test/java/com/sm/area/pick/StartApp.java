/*
 * Launches the app from StartActivity under Robolectric and follows every activity it starts,
 * building each one from its intent, until three seconds pass with no new start. It then prints
 * the visible texts of the last activity and of any dialog still showing. It also saves a PNG of
 * that activity's window, drawn under native graphics at the configured screen size.
 */
package com.sm.area.pick;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sm.area.pick.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way its launcher does, under Robolectric (its host): StartActivity, then each
 * activity it starts, until nothing new has happened for three seconds. Prints the texts of the
 * screen it settles on and writes target/screenshots/app.png. Not part of the test run:
 * mvn test -Dtest=StartApp -Dapi.base.url=http://127.0.0.1:8080/
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // current always holds the newest activity; activities started earlier stay as they are
        // and are not destroyed.
        Activity current = Robolectric.buildActivity(StartActivity.class).setup().get();
        long quietSince = System.currentTimeMillis();
        // quietSince is reset at each new start, so the loop ends three wall-clock seconds after
        // the last one.
        while (System.currentTimeMillis() - quietSince < 3000) {
            // Advances the looper clock by 100 ms each turn, so tasks posted with a delay come due
            // without a real wait.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The real pause gives network and other background threads time to post their results
            // to the looper.
            Thread.sleep(20);
            // Reading from the application's shadow catches a start made by any activity, not only
            // by current.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents without a component name no activity class to build, so they are skipped.
            if (next != null && next.getComponent() != null) {
                System.out.println("-> " + next.getComponent().getShortClassName());
                // The class is loaded by name and narrowed to Activity; asSubclass throws
                // ClassCastException if it is not one.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
                quietSince = System.currentTimeMillis();
            }
        }
        System.out.println("Screen: " + current.getClass().getSimpleName());
        printTexts(current.getWindow().getDecorView());
        // Only the latest dialog is printed, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        View root = current.getWindow().getDecorView();
        // The decor view's laid-out size sets the bitmap; w360dp-h640dp at xxhdpi, which is 3
        // pixels per dp, gives a screen of 1080 by 1920 pixels, and native graphics mode makes
        // draw fill in real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/app.png");
        // Creates target/screenshots when it is missing; the boolean result is ignored.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE hides its whole subtree, so nothing under it is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in parentheses, and with no hint set this prints
            // "(null)".
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println("  " + shown);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
