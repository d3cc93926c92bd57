/*
 * Exercises LoginActivity against the server's fixed account 13900000002. A successful login
 * stores the reply and opens MainActivity, and the keep-password box decides whether the password
 * is saved. Server and local validation errors both appear as toasts. A stored token with
 * auto-login skips the form exactly once.
 */
package com.sm.area.pick.activity;

import android.content.Intent;

import com.example.wsq.library.utils.SharedTools;
import com.sm.area.pick.AppHarness;
import com.sm.area.pick.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppHarness {

    /**
     * Builds a new activity on each call, so each attempt starts from an empty form; keep sets the
     * checkbox that decides whether the password is stored.
     */
    private LoginActivity fill(String phone, String password, boolean keep) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.et_username.setText(phone);
        login.et_password.setText(password);
        login.cbCheckBox.setChecked(keep);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    @Test
    public void loginStoresTheReplyAndOpensMain() {
        LoginActivity login = fill("13900000002", PASSWORD, true);
        // awaitStarted lets the network reply arrive before it reads the next started intent.
        Intent main = awaitStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(login.isFinishing());
        SharedTools shared = SharedTools.getInstance(login);
        // The stored id, auth code and password show that the reply and the typed password were
        // written to SharedTools; the token is only checked to exist.
        assertEquals(2, shared.onGetInt("id"));
        assertNotNull(shared.onGetString("token"));
        assertEquals("MD0002", shared.onGetString("user_auth_code"));
        assertEquals(PASSWORD, shared.onGetString("password"));
    }

    @Test
    public void passwordIsKeptOnlyWhenTicked() {
        awaitStarted(fill("13900000002", PASSWORD, false));
        // Left unticked, the password is stored as an empty string rather than left absent, which
        // would read back as null.
        assertEquals("", SharedTools.getInstance(app()).onGetString("password"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = fill("13900000002", "654321", true);
        awaitToast("密码错误");
        // No activity is started and no token is stored, so a refused login leaves the session
        // unset.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(SharedTools.getInstance(login).onGetString("token"));
    }

    @Test
    public void invalidInputIsRefusedBeforeAnyRequest() {
        // Each case is refused locally; awaitToast checks only the latest toast, so the three
        // messages are checked in turn: empty phone, ten digits, then a five-character password.
        fill("", PASSWORD, true);
        awaitToast("手机号码不能为空");
        fill("1390000000", PASSWORD, true);
        awaitToast("请输入正确的手机号码");
        fill("13900000002", "12345", true);
        awaitToast("密码最少为6位");
    }

    @Test
    public void storedTokenWithAutoLoginSkipsTheFormOnce() {
        SharedTools shared = SharedTools.getInstance(app());
        shared.onPutData("token", "stored");
        shared.onPutData("auto_login", true);
        // There is no click: with token and auto_login set, setup alone starts MainActivity
        // synchronously, so no await is needed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The flag is cleared as it is used, so a second LoginActivity stays on the form.
        assertFalse(shared.onGetBoolean("auto_login"));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
