// Stand-in for com.luck.picture.lib.PictureSelector (PictureSelector library), which cannot be had;
// written from the app's callers (SettingFragment). Opens the system camera or picker through the
// fragment, and turns its result into a JPEG file in the app's cache dir.
package com.luck.picture.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static Context sAppContext;
    private final Fragment mFragment;

    private PictureSelector(Fragment fragment) {
        mFragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        sAppContext = fragment.getContext().getApplicationContext();
        return new PictureSelector(fragment);
    }

    /**
     * mimeType is ignored here, unlike the library, which opens a photo or video camera depending
     * on it.
     */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mFragment, true);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mFragment, false);
    }

    /** 把返回的图片（Uri 或 "data" 中的 Bitmap）存为缓存目录下的 JPEG；没有图片时返回空列表 */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The library reads back the LocalMedia list its own picker put in the Intent; here the
        // one returned image is re-encoded as a JPEG, and path and compressPath both name it.
        List<LocalMedia> list = new ArrayList<>();
        if (data == null || sAppContext == null) return list;
        Bitmap bitmap = null;
        if (data.getData() != null) {
            try (InputStream in = sAppContext.getContentResolver().openInputStream(data.getData())) {
                if (in != null) bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                return list;
            }
        } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            bitmap = (Bitmap) data.getExtras().get("data");
        }
        if (bitmap == null) return list;
        File file = new File(sAppContext.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) return list;
        } catch (IOException e) {
            return list;
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setCompressPath(file.getAbsolutePath());
        list.add(media);
        return list;
    }
}
