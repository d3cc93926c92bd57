/*
 * Loads images from http URLs into ImageViews with Glide; setHeader adds a default header picture
 * as error placeholder, while onImage loads with no placeholder.
 */
package com.sm.area.pick.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sm.area.pick.R;

public class ImageLoad {
    public static void setHeader(Context context, ImageView iv, String url) {
        setImage(context, iv, url, true, false);
    }

    public static void onImage(Context context, ImageView iv, String url) {
        setImage(context, iv, url, false, false);
    }

    public static void setImage(Context context, ImageView iv, String url, boolean isHeader, boolean isCenter) {
        if (url == null || !url.startsWith("http")) {
            url = "";
        }
        RequestOptions requestOptions = new RequestOptions();
        if (isHeader) {
            requestOptions.error(R.mipmap.image_header_default);
        }
        Glide.with(context).load(url).apply(requestOptions).into(iv);
    }

}
