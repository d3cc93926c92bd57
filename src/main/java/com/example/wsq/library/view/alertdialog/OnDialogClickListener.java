/*
 * Button callback receiving the dialog, the entered text and the caller's request code.
 */
package com.example.wsq.library.view.alertdialog;

/**
 * 带输入框的对话框按钮回调
 */
public interface OnDialogClickListener {
    void onClick(CustomDefaultDialog dialog, String input, int requestCode);
}
