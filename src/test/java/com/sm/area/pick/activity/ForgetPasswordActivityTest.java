/*
 * Walks a password reset end to end on a newly registered account: request a code, read it from
 * the server log, reject mismatched passwords, save the new password, then confirm through direct
 * API logins which password works.
 */
package com.sm.area.pick.activity;

import android.content.DialogInterface;

import com.sm.area.pick.AppHarness;
import com.sm.area.pick.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ForgetPasswordActivityTest extends AppHarness {

    @Test
    public void codeThenNewPasswordLogsIn() throws Exception {
        // A new account for this run, so the reset changes no account that other tests log in
        // with.
        String phone = newUser();
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        forget.et_mobile.setText(phone);
        forget.tv_get_validate.performClick();
        click(awaitDialog("发送成功！"), DialogInterface.BUTTON_POSITIVE);
        // One second of looper time after the send shows the countdown label at 59 seconds.
        idleFor(1000);
        assertEquals("59秒后重发", forget.tv_get_validate.getText().toString());

        forget.et_validate_code.setText(smsCode(phone));
        forget.et_password.setText("654321");
        forget.et_password2.setText("654320");
        forget.findViewById(R.id.tv_save).performClick();
        awaitToast("两次密码不一致");
        forget.et_password2.setText("654321");
        forget.findViewById(R.id.tv_save).performClick();
        // The activity stays open until the positive button of the success dialog is clicked.
        assertFalse(forget.isFinishing());
        click(awaitDialog("修改成功！"), DialogInterface.BUTTON_POSITIVE);
        assertTrue(forget.isFinishing());
        // Status 200 means the new password logs in; 300 means the old one is now refused.
        assertEquals(200, api("userlogin", "user_phone", phone, "user_password", "654321").get("status"));
        assertEquals(300, api("userlogin", "user_phone", phone, "user_password", PASSWORD).get("status"));
    }
}
