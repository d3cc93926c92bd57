// Stand-in for com.luck.picture.lib.PictureSelectionModel (PictureSelector library), which cannot be
// had; written from the app's callers (SettingFragment). The options the app chains are accepted and
// ignored (the system camera/picker has none of them); forResult starts the system camera or picker.
package com.luck.picture.lib;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

public class PictureSelectionModel {

    private final Fragment mFragment;
    private final boolean mCamera;

    PictureSelectionModel(Fragment fragment, boolean camera) {
        mFragment = fragment;
        mCamera = camera;
    }

    public PictureSelectionModel maxSelectNum(int n) { return this; }

    public PictureSelectionModel isZoomAnim(boolean b) { return this; }

    public PictureSelectionModel imageSpanCount(int n) { return this; }

    public PictureSelectionModel enableCrop(boolean b) { return this; }

    public PictureSelectionModel circleDimmedLayer(boolean b) { return this; }

    public PictureSelectionModel isCamera(boolean b) { return this; }

    public PictureSelectionModel showCropFrame(boolean b) { return this; }

    public PictureSelectionModel previewImage(boolean b) { return this; }

    public PictureSelectionModel compress(boolean b) { return this; }

    public PictureSelectionModel freeStyleCropEnabled(boolean b) { return this; }

    public PictureSelectionModel isDragFrame(boolean b) { return this; }

    public PictureSelectionModel minimumCompressSize(int kb) { return this; }

    public PictureSelectionModel imageFormat(String suffix) { return this; }

    public PictureSelectionModel selectionMode(int mode) { return this; }

    public PictureSelectionModel openClickSound(boolean b) { return this; }

    /** 相机不带 EXTRA_OUTPUT，缩略图 Bitmap 由 "data" 返回；相册返回所选图片的 Uri */
    public void forResult(int requestCode) {
        Intent intent = mCamera ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
        mFragment.startActivityForResult(intent, requestCode);
    }
}
