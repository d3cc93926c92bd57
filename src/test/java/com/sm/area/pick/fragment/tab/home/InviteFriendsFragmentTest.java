/*
 * Robolectric test for the invite-friends page. It opens the page from the main screen, checks the
 * invite code, and waits until the page has worked out the mini-program code image URL. Reflection
 * reads that URL from a private field. The test then taps "save image" twice. The first time the
 * storage permission is denied, and the settings hint dialog is dismissed. The second time the
 * permission is granted. The test then checks three things: a single file under external storage
 * sm/pick/image holds the stub server's code.png bytes, a MediaStore row was inserted and written,
 * and that row was then published with IS_PENDING 0.
 */
package com.sm.area.pick.fragment.tab.home;

import android.Manifest;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.sm.area.pick.AppHarness;
import com.sm.area.pick.R;
import com.sm.area.pick.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// MediaStore.Images.Media.insertImage decodes the saved file with ImageDecoder, which needs native graphics.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteFriendsFragmentTest extends AppHarness {

    private static void askedAndAnswer(MainActivity main, int result) {
        // Robolectric shows no permission prompt. The helper therefore checks the last request:
        // code 200, asking only for WRITE_EXTERNAL_STORAGE. It then hands the chosen result back
        // through the activity, so the page's permission handler runs as it would on a device.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        main.onRequestPermissionsResult(200, request.requestedPermissions, new int[]{result});
    }

    private static Object uncheckedGet(Field field, Object owner) {
        try {
            // Any IllegalAccessException becomes an AssertionError, so a field that cannot be read
            // fails the test.
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void inviteCodeImageIsSavedToTheGalleryOnceAllowed() throws Exception {
        MainActivity main = loginToMain("13900000002");
        main.findViewById(R.id.ll_invite).performClick();
        InviteFriendsFragment invite = (InviteFriendsFragment) awaitPage(main, InviteFriendsFragment.TAG);
        assertEquals("MD0002", invite.tv_invate_code.getText().toString());
        // The field is private, and setAccessible lets the test read the URL the page built from
        // the invite code.
        Field url = InviteFriendsFragment.class.getDeclaredField("minProgramCodeUrl"); // what Glide was given
        url.setAccessible(true);
        String codeUrl = System.getProperty("api.base.url") + "files/code.png?scene=MD0002";
        // The URL is set only after the user info arrives. String.valueOf turns a field that is
        // still null into "null", which never matches, so polling continues until the value
        // appears.
        await(() -> codeUrl.equals(String.valueOf(uncheckedGet(url, invite))));

        invite.getView().findViewById(R.id.tv_save_image).performClick();
        askedAndAnswer(main, PackageManager.PERMISSION_DENIED);
        click(awaitDialog("请到 设置-应用管理 中打开权限！"), DialogInterface.BUTTON_POSITIVE);

        // No MediaStore provider runs under Robolectric: the gallery's row 1 gets a stream here (the
        // default stream is a ParcelFileDescriptor whose close() needs --add-opens java.base/java.io).
        ContentResolver resolver = main.getContentResolver();
        // With the next insert id set to 1, the row URI returned by the insert is exactly this
        // one. The registered stream then captures whatever the page writes into the gallery
        // entry.
        Uri row = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        shadowOf(resolver).setNextDatabaseIdForInserts(1);
        shadowOf(resolver).registerOutputStream(row, gallery);
        invite.getView().findViewById(R.id.tv_save_image).performClick();
        askedAndAnswer(main, PackageManager.PERMISSION_GRANTED);
        click(awaitDialog("图片保存成功！"), DialogInterface.BUTTON_POSITIVE);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "sm/pick/image").listFiles();
        // Exactly one file must exist in the target folder, so a second save or a leftover file
        // fails the test.
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/code.png")), Files.readAllBytes(saved[0].toPath()));
        // The first insert goes to the external images table, and its DISPLAY_NAME is the saved
        // file's name.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(resolver).getInsertStatements().get(0).getUri());
        assertEquals(saved[0].getName(), shadowOf(resolver).getInsertStatements().get(0).getContentValues().get(MediaStore.MediaColumns.DISPLAY_NAME));
        assertTrue(gallery.size() > 0);
        List<ShadowContentResolver.UpdateStatement> published = shadowOf(resolver).getUpdateStatements();
        // After the bytes are written, the same row 1 is updated with IS_PENDING 0. No delete
        // statement is recorded.
        assertEquals(row, published.get(0).getUri());
        assertEquals(0, published.get(0).getContentValues().get(MediaStore.MediaColumns.IS_PENDING));
        assertEquals(0, shadowOf(resolver).getDeleteStatements().size());
    }
}
