/*
 * Shrinks images in one of two ways. It can decode a file at a power-of-two sample size, or
 * re-encode a Bitmap as JPEG at falling quality until it fits a size limit.
 */
package com.example.wsq.library.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 图片压缩
 */
public class ImageUtils {

    /**
     * 按采样率解码，使宽高不超过 maxWidth x maxHeight
     */
    public static Bitmap compressBitmapByPath(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only decode fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Worked example: a 4000x3000 image with a 1080x1920 limit doubles sample to 4, since
        // 4000/2 is still above 1080. Math.max treats a zero or negative limit as 1.
        while (options.outWidth / sample > Math.max(1, maxWidth) || options.outHeight / sample > Math.max(1, maxHeight)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * JPEG 质量逐步降低直到不超过 maxKb
     */
    public static Bitmap compressImage(Bitmap image, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps 100, 90, and so on down to 10, and stops there even if the result is still
        // too large.
        while (out.size() > maxKb * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        // Returns a new Bitmap decoded from the final JPEG bytes; the input bitmap is left as it
        // was.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
