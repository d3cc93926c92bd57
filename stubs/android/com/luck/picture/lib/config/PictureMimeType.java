// Stand-in for com.luck.picture.lib.config.PictureMimeType (PictureSelector library), which cannot
// be had; written from the app's callers (SettingFragment).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** 图片类型 */
    public static int ofImage() {
        return 1;
    }
}
