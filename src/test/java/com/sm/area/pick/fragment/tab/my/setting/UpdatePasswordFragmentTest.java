/*
 * Robolectric test for changing the password. It goes from the "my" tab through settings to the
 * update page. There it tries two inputs that the page refuses locally, then a wrong old password
 * that the server rejects. A valid change must then clear the stored password and token, start
 * LoginActivity, finish the main screen, and let the new password log in.
 */
package com.sm.area.pick.fragment.tab.my.setting;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.wsq.library.utils.SharedTools;
import com.sm.area.pick.AppHarness;
import com.sm.area.pick.R;
import com.sm.area.pick.activity.LoginActivity;
import com.sm.area.pick.activity.MainActivity;
import com.sm.area.pick.fragment.tab.MyFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdatePasswordFragmentTest extends AppHarness {

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(MainActivity main, String tag) {
        // Waits until the fragment is both added and visible, because a fragment that is only
        // added still has no view to click.
        await(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).isVisible());
        return (T) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void save(UpdatePasswordFragment update, String old, String one, String two) {
        update.et_old_password.setText(old);
        update.et_new_password.setText(one);
        update.et_affirm_password.setText(two);
        update.getView().findViewById(R.id.tv_save).performClick();
    }

    @Test
    public void fromSettingsChangePasswordThenLogInWithIt() throws Exception {
        String phone = newUser();
        MainActivity main = loginToMain(phone);
        main.findViewById(R.id.ll_menu_my).performClick();
        RecyclerView rows = page(main, MyFragment.TAG).getView().findViewById(R.id.rv_my);
        // The list is laid out 5000 pixels tall so that row 4, the settings entry, has a bound
        // holder.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 5000);
        rows.findViewHolderForAdapterPosition(4).itemView.performClick();
        page(main, SettingFragment.TAG).getView().findViewById(R.id.ll_update_password).performClick();
        UpdatePasswordFragment update = page(main, UpdatePasswordFragment.TAG);

        // Each case is old password, new password, confirmation and the expected dialog text. A
        // five-character old password hits the 6-character minimum. "654321" against "654320"
        // fails the match check.
        String[][] refused = {{"12345", "654321", "654321", "密码最少为6位"}, {PASSWORD, "654321", "654320", "两次密码不一致"}};
        for (String[] r : refused) {
            save(update, r[0], r[1], r[2]);
            click(awaitDialog(r[3]), DialogInterface.BUTTON_POSITIVE);
        }
        // "000000" passes the local checks, so the server refuses it and its message arrives as a
        // toast.
        save(update, "000000", "654321", "654321");
        awaitToast("原密码错误");
        save(update, PASSWORD, "654321", "654321");
        click(awaitDialog("修改成功"), DialogInterface.BUTTON_POSITIVE);
        SharedTools shared = SharedTools.getInstance(main);
        // A successful change signs the user out: the stored password and token are null.
        assertNull(shared.onGetString("password"));
        assertNull(shared.onGetString("token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The server now accepts the new password for this phone, returning status 200.
        assertEquals(200, api("userlogin", "user_phone", phone, "user_password", "654321").get("status"));
    }
}
