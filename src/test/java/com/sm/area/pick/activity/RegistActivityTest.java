/*
 * Drives RegistActivity under Robolectric through the agreement link, the validation-code button's
 * phone check and 60-second countdown, and then a full registration. The server must then accept
 * the new account at login. The tap helper sends raw touch events rather than performClick, so the
 * button's clickable flag decides whether a press lands. Time moves forward only through idleFor,
 * and the server is reached through api and smsCode.
 */
package com.sm.area.pick.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.sm.area.pick.AppHarness;
import com.sm.area.pick.R;
import com.sm.area.pick.constant.Urls;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistActivityTest extends AppHarness {

    /** A finger's tap, which a view takes only while it is clickable. */
    private static void tap(View view) {
        // Both events share the same down time and the up event comes 50 ms later, so the pair
        // reads as one short tap at (1,1).
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // idleFor(0) is called so that work queued by the tap gets its turn before the caller
        // checks anything.
        idleFor(0);
    }

    @Test
    public void codeCountdownRegisterThenLogIn() throws Exception {
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // The pink agreement text must start WebActivity, and that intent is then built into a
        // real WebActivity to check that its page is on Urls.HOST.
        regist.tvPinkText.performClick();
        Intent web = shadowOf(regist).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebView view = Robolectric.buildActivity(WebActivity.class, web).setup().get().findViewById(R.id.wv_WebView);
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(Urls.HOST));

        // This number has ten digits, so the button must refuse it with a toast and keep its label
        // even a second later.
        regist.etUsername.setText("1390000000");
        regist.tvGetValidate.performClick();
        awaitToast("请输入正确的手机号码");
        idleFor(1000);
        assertEquals("点击获取", regist.tvGetValidate.getText().toString());
        String phone = newPhone();
        regist.etUsername.setText(phone);
        tap(regist.tvGetValidate);
        // The second tap arrives while the countdown runs, and because tap goes through touch
        // dispatch it is dropped once the button is not clickable, so one second later the label
        // still reads 59.
        tap(regist.tvGetValidate); // within the first second
        idleFor(1000);
        assertEquals("59秒后重发", regist.tvGetValidate.getText().toString());
        assertFalse(regist.tvGetValidate.isClickable());
        // Adding 59 seconds brings the total to 60, after which the label and clickability return.
        idleFor(59000);
        assertEquals("点击获取", regist.tvGetValidate.getText().toString());
        assertTrue(regist.tvGetValidate.isClickable());

        regist.etCheckCode.setText(smsCode(phone));
        regist.etNickname.setText("新用户");
        regist.etPassword.setText(PASSWORD);
        // All fields are filled but rbMale is unchecked, which gives the agreement toast; once
        // rbMale is checked, registration succeeds and the activity finishes.
        regist.findViewById(R.id.tv_register).performClick();
        awaitToast("请阅读并同意手麦会员协议！");
        regist.rbMale.setChecked(true);
        regist.findViewById(R.id.tv_register).performClick();
        awaitToast("注册成功请登陆");
        assertTrue(regist.isFinishing());
        // Status 200 from userlogin shows the server holds the new phone with PASSWORD.
        assertEquals(200, api("userlogin", "user_phone", phone, "user_password", PASSWORD).get("status"));
    }
}
