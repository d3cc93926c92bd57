package com.sm.area.pick;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.example.wsq.library.utils.MD5Util;
import com.example.wsq.library.utils.StringToMap;
import com.sm.area.pick.activity.LoginActivity;
import com.sm.area.pick.activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in server (stubs/server/ApiServer.java), started
 * once per test JVM on a free port of this machine; its console goes to a log file (system property
 * api.server.log), where the tests read the SMS codes as a user reads the phone.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    public static final String PASSWORD = "123456";

    @Before
    public void startServer() throws Exception {
        synchronized (System.class) {
            if (System.getProperty("api.base.url") != null) {
                return;
            }
            String java = System.getProperty("java.home") + "/bin/java";
            File log = File.createTempFile("api-server", ".log");
            System.setProperty("api.server.log", log.getPath());
            Process server = new ProcessBuilder(java, "stubs/server/ApiServer.java", "0")
                    .redirectErrorStream(true).redirectOutput(log).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            System.setProperty("api.base.url", waitForLog("listening on (\\S+)"));
        }
    }

    /** The server's console so far. */
    public static String serverLog() {
        try {
            File log = new File(System.getProperty("api.server.log"));
            return log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The last match of the pattern's first group in the server's console, waiting for it. */
    public static String waitForLog(String regex) throws Exception {
        Pattern pattern = Pattern.compile(regex);
        for (int i = 0; i < 600; i++) {
            String found = null;
            Matcher m = pattern.matcher(serverLog());
            while (m.find()) {
                found = m.group(1);
            }
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not in the server's console: " + regex);
    }

    public static String smsCode(String phone) throws Exception {
        return waitForLog("SMS " + phone + " (\\d{6})");
    }

    public static String newPhone() {
        return "137" + (10000000 + new Random().nextInt(89999999));
    }

    /** A signed request straight to the server, as the app signs them, for setting up state. */
    public static Map<String, Object> api(String path, String... keyValues) throws Exception {
        Map<String, String> params = new TreeMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        params.put("timestamp", System.currentTimeMillis() / 1000 + "");
        StringBuilder sign = new StringBuilder();
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            sign.append(e.getKey()).append('=').append(e.getValue()).append('&');
            body.add(e.getKey(), e.getValue());
        }
        body.add("sign", MD5Util.encrypt(sign + "key=YOUR_SIGN_KEY").toUpperCase());
        Request request = new Request.Builder().url(System.getProperty("api.base.url") + path).post(body.build()).build();
        return StringToMap.onString2Map(new OkHttpClient().newCall(request).execute().body().string());
    }

    /** Registers a new user on the server and gives back its phone. */
    public static String newUser() throws Exception {
        String phone = newPhone();
        api("textCode", "user_phone", phone);
        api("user_regist", "user_phone", phone, "code", smsCode(phone), "user_password", PASSWORD, "nick_name", "测试" + phone.substring(7));
        return phone;
    }

    /** Logs in through LoginActivity and opens the MainActivity it starts. */
    public static MainActivity loginToMain(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        Intent main = awaitStarted(login);
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** A MainActivity started without a stored token, so its tabs request nothing. */
    public static MainActivity mainWithoutToken() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
    }

    /**
     * Lets the main looper run, with the network answering, until the condition holds. A condition
     * that throws fails the test.
     */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean holds(Callable<Boolean> condition) {
        try {
            return condition.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Intent awaitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static String awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a showing alert dialog with this message, among all shown, and gives it back. */
    public static AlertDialog awaitDialog(String message) {
        AlertDialog[] found = new AlertDialog[1];
        await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing() && message.equals(shadowOf((AlertDialog) d).getMessage().toString())) {
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits until the page with this tag shows in MainActivity and gives it back. */
    public static Fragment awaitPage(MainActivity main, String tag) {
        await(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null && main.getSupportFragmentManager().findFragmentByTag(tag).isVisible());
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    public static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
