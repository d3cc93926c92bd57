// Stand-in for com.itheima.roundedimageview.RoundedImageView, which cannot be had; written from the
// app's callers (MessageAdapter, layouts). It only hands on to com.makeramen:roundedimageview 2.3.0.
package com.itheima.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;

public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
