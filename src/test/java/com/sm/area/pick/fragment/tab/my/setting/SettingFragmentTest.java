/*
 * Robolectric tests for the settings page, opened from row 4 of the "my" tab. The first test
 * plants a 10 KB file in the cache and checks the cache size label before and after clearing. It
 * then saves a new nickname through the edit dialog and checks it in preferences, on the page and
 * on the server. Last, it opens the change-password page. The second test picks the album from the
 * avatar popup and grants the camera and storage permissions. It then delivers a bitmap as the
 * picker result and checks that the uploaded file's URL became the avatar, both locally and on the
 * server.
 */
package com.sm.area.pick.fragment.tab.my.setting;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.wsq.library.utils.SharedTools;
import com.example.wsq.library.view.alertdialog.CustomDefaultDialog;
import com.sm.area.pick.AppHarness;
import com.sm.area.pick.R;
import com.sm.area.pick.activity.MainActivity;
import com.sm.area.pick.fragment.tab.MyFragmentTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingFragmentTest extends AppHarness {

    private static SettingFragment openSettings(MainActivity main) {
        MyFragmentTest.row(MyFragmentTest.openMyTab(main), 4).performClick();
        return (SettingFragment) awaitPage(main, SettingFragment.TAG);
    }

    @Test
    public void cacheIsClearedNicknameSavedAndPasswordPageOpens() throws Exception {
        String phone = newUser();
        MainActivity main = loginToMain(phone);
        // 10 × 1024 = 10240 bytes, which the label shows as "10KB". After clearing, the label
        // reads "0KB" and the file is gone.
        File junk = new File(main.getCacheDir(), "junk/old.bin");
        junk.getParentFile().mkdirs();
        Files.write(junk.toPath(), new byte[10 * 1024]);
        SettingFragment settings = openSettings(main);
        assertEquals("10KB", settings.tv_cache_size.getText().toString());
        main.findViewById(R.id.ll_clear_cache).performClick();
        click(awaitDialog("您确定要清理缓存吗？"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("0KB", settings.tv_cache_size.getText().toString());
        assertFalse(junk.exists());

        settings.getView().findViewById(R.id.ll_user).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDefaultDialog);
        EditText input = dialog.findViewById(R.id.tv_inputMessage);
        // The nickname dialog is prefilled with "测试" followed by the phone number from index 7 on.
        assertEquals("测试" + phone.substring(7), input.getText().toString());
        input.setText("新昵称" + phone.substring(7));
        dialog.findViewById(R.id.dialog_ok).performClick();
        // After confirming, the new nickname is kept in SharedTools, shown in tv_username and
        // stored on the server.
        click(awaitDialog("修改成功！"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("新昵称" + phone.substring(7), SharedTools.getInstance(main).onGetString("nick_name"));
        assertEquals("新昵称" + phone.substring(7), settings.tv_username.getText().toString());
        assertEquals("新昵称" + phone.substring(7), MyFragmentTest.serverUserInfo(main).get("nick_name"));

        settings.getView().findViewById(R.id.ll_update_password).performClick();
        awaitPage(main, UpdatePasswordFragment.TAG);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void albumPictureIsUploadedAndBecomesTheAvatar() throws Exception {
        // External storage is reported as mounted before the avatar flow starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = loginToMain(newUser());
        SettingFragment settings = openSettings(main);
        settings.tv_header.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup rows = (ViewGroup) popup.getContentView();
        // The popup's first row is the camera and the second the album. Choosing a row must also
        // close the popup.
        assertEquals("拍照", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("相册", ((TextView) rows.getChildAt(1)).getText().toString());
        rows.getChildAt(1).performClick();
        assertFalse(popup.isShowing());

        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(200, request.requestCode);
        // The album choice asks for both CAMERA and WRITE_EXTERNAL_STORAGE under request code 200.
        // Both are granted by calling the activity's handler directly, because Robolectric shows
        // no prompt.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        main.onRequestPermissionsResult(200, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        // A support-library fragment starts activities with its own index in the upper 16 bits of
        // the request code. Masking with 0xffff leaves the fragment's code, 201.
        assertEquals(201, picker.requestCode & 0xffff);

        // The picker result goes straight to the fragment with a 64x64 bitmap in the "data" extra.
        // This bypasses the activity's result routing.
        settings.onActivityResult(201, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
        click(awaitDialog("修改成功！"), DialogInterface.BUTTON_POSITIVE);
        String avatar = SharedTools.getInstance(main).onGetString("user_avatar");
        // The stored avatar is a URL under files/uploads/ on the API base URL, and the server's
        // user info holds the same value.
        assertTrue(avatar, avatar.startsWith(System.getProperty("api.base.url") + "files/uploads/"));
        assertEquals(avatar, MyFragmentTest.serverUserInfo(main).get("user_avatar"));
    }
}
