// Stand-in for com.luck.picture.lib.entity.LocalMedia (PictureSelector library), which cannot be had;
// written from the app's callers (SettingFragment). One picked image file.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;
    private String compressPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
