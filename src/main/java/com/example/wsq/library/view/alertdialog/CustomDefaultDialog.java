/*
 * A Dialog subclass with a theme constructor, plus a Builder that is BindingDialog.Builder under
 * this class's name with nothing added.
 */
package com.example.wsq.library.view.alertdialog;

import android.app.Dialog;
import android.content.Context;

import com.sm.area.pick.view.BindingDialog;

/**
 * 默认样式的对话框，由 Builder 创建
 */
public class CustomDefaultDialog extends Dialog {

    public CustomDefaultDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 与 BindingDialog.Builder 相同的设置与布局
     */
    public static class Builder extends BindingDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
