/*
 * Builds a confirmation dialog with an optional text input. Builder setters only store text,
 * colour strings, flags and listeners, and nothing is applied until create() runs. create()
 * inflates the layout into a CustomDefaultDialog and applies the stored values. It wires the click
 * listeners, then picks which buttons show and how their corners are rounded from which listeners
 * were set. The dialog is three quarters of the screen wide and cannot be cancelled by back press
 * or outside touch.
 */
package com.sm.area.pick.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wsq.library.utils.DensityUtil;
import com.example.wsq.library.view.alertdialog.CustomDefaultDialog;
import com.example.wsq.library.view.alertdialog.OnDialogClickListener;
import com.sm.area.pick.R;

/**
 * 绑定Dialog
 */
public class BindingDialog extends Dialog {

    public BindingDialog(Context context) {
        super(context);
    }

    public BindingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Returns a solid fill with square top corners. The radii array is four x/y pairs in top-left,
     * top-right, bottom-right, bottom-left order, so rightCorner rounds the bottom-right corner
     * and corner rounds the bottom-left. The colour must be a string Color.parseColor accepts,
     * such as "#FFFFFF", or it throws IllegalArgumentException.
     */
    public static GradientDrawable getBackgroundDrawable(String color, float corner, float rightCorner) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, rightCorner, rightCorner, corner, corner});
        return drawable;
    }


    /**
     * Collects settings for create(). Every setter returns this so calls chain, and each create()
     * call builds a new dialog from the current values.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String ok;
        private String cancel;
        private String message, mHintMsg, mInputMsg;
        private boolean isInput = false;
        /**
         * Every colour field is parsed by Color.parseColor only inside create(), so an unparseable
         * string throws there, not in its setter.
         */
        private String mTitleColor = "#000000", mMsgColor = "#000000",
                mOkBtnFontColor = "#555555", mCancelBtnFontColor = "#555555",
                mOkBtnbackgroundColor = "#FFFFFF", mCancelBtnbackgroundColor = "#FFFFFF";
        private String mHintColor = "#A9A9A9";
        private boolean isCloseDiaglog = false;
        private boolean isShowMessage = true;

        /**
         * okListener and okListenerInput are independent. If both are set, create() wires
         * okListenerInput last, so its handler replaces the plain one on the OK button.
         */
        private OnClickListener okListener;
        private OnDialogClickListener okListenerInput;
        private OnClickListener cancelListener;
        /**
         * Passed unchanged as the third argument to okListenerInput, and stays -1 if
         * setRequestCode is never called.
         */
        private int requestCode = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setIsShowInput(boolean isInput) {
            this.isInput = isInput;
            return this;
        }

        public Builder setTitleColor(String titleColor) {
            this.mTitleColor = titleColor;
            return this;
        }

        public Builder setShowCloseDialog(boolean show) {
            this.isCloseDiaglog = show;
            return this;
        }

        public Builder setShowMessage(boolean show) {
            this.isShowMessage = show;
            return this;
        }

        public Builder setMessageColor(String msgColor) {
            this.mMsgColor = msgColor;
            return this;
        }

        public Builder setOkBtnColor(String OkColor) {
            this.mOkBtnFontColor = OkColor;
            return this;
        }

        public Builder setCancelBtnColor(String cancelColor) {
            this.mCancelBtnFontColor = cancelColor;
            return this;
        }

        public Builder setOkBtnBackgroundColor(String okBtnbackgroundColor) {
            this.mOkBtnbackgroundColor = okBtnbackgroundColor;
            return this;
        }

        public Builder setCancelBtnbackgroundColor(String cancelBtnbackgroundColor) {
            this.mCancelBtnbackgroundColor = cancelBtnbackgroundColor;
            return this;
        }

        public Builder setInputHintColor(String hintColor) {
            this.mHintColor = hintColor;
            return this;
        }

        public Builder setHintMsg(String hintMsg) {
            this.mHintMsg = hintMsg;
            return this;
        }

        public Builder setInputMsg(String inputMsg) {
            this.mInputMsg = inputMsg;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * Set the positive button text and its listener
         */
        public Builder setOkBtn(String ok, OnDialogClickListener listener) {
            // Only this input listener receives the EditText's text, and setting it does not clear
            // an earlier plain okListener.
            this.ok = ok;
            this.okListenerInput = listener;
            return this;
        }

        public Builder setOkBtn(String ok, OnClickListener listener) {
            this.ok = ok;
            this.okListener = listener;
            return this;
        }

        public Builder setCancelBtn(String cancel, OnClickListener listener) {
            this.cancel = cancel;
            this.cancelListener = listener;
            return this;
        }


        /**
         * The suppression covers the deprecated View.setBackgroundDrawable calls below. Each call
         * returns a fresh CustomDefaultDialog themed with R.style.mystyle.
         */
        @SuppressWarnings("deprecation")
        public CustomDefaultDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDefaultDialog dialog = new CustomDefaultDialog(context, R.style.mystyle);
            // Inflated with a null parent, so the root gets the MATCH_PARENT by WRAP_CONTENT
            // params passed to addContentView.
            View layout = inflater.inflate(R.layout.dialog_binding_edit, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView tv_title = layout.findViewById(R.id.title);
            ImageView iv_close = layout.findViewById(R.id.iv_close);
            TextView tv_message = layout.findViewById(R.id.dialog_message);
            final EditText tv_inputMessage = layout.findViewById(R.id.tv_inputMessage);
            Button dialog_ok = layout.findViewById(R.id.dialog_ok);
            Button dialog_cancel = layout.findViewById(R.id.dialog_cancel);
            tv_title.setText(title);

            tv_title.setTextColor(Color.parseColor(mTitleColor));
            tv_title.getPaint().setFakeBoldText(true);
            tv_message.setTextColor(Color.parseColor(mMsgColor));
            // The message is parsed as HTML, so tags like <b> or <br> render. A null or empty
            // message leaves the layout's own text in place.
            if (!TextUtils.isEmpty(message)) {
                tv_message.setText(Html.fromHtml(message));
            }
            tv_message.setVisibility(isShowMessage ? View.VISIBLE : View.GONE);

            //输入框部分设置
            tv_inputMessage.setTextColor(Color.parseColor(mMsgColor));
            tv_inputMessage.setHintTextColor(Color.parseColor(mHintColor));
            // The input box reuses the message colour, and its text and hint are set even when
            // isInput hides it.
            tv_inputMessage.setText(mInputMsg);
            tv_inputMessage.setVisibility(isInput ? View.VISIBLE : View.GONE);
            tv_inputMessage.setHint(TextUtils.isEmpty(mHintMsg) ? "请输入" : mHintMsg);
            // Puts the caret after any prefilled text. With mInputMsg "abc" the selection is 3,
            // and with null it is 0.
            if (isInput) {
                //设置光标位置
                tv_inputMessage.setSelection(mInputMsg == null ? 0 : mInputMsg.length());
            }

            dialog_ok.setText(ok + "");
            dialog_ok.setTextColor(Color.parseColor(mOkBtnFontColor));
            dialog_cancel.setText(cancel + "");
            dialog_cancel.setTextColor(Color.parseColor(mCancelBtnFontColor));
            //设置右上角关闭按钮
            iv_close.setVisibility(isCloseDiaglog ? View.VISIBLE : View.GONE);
            // Only the close icon dismisses directly. The OK and cancel handlers below just
            // forward to the listeners, so a listener must dismiss the dialog it receives.
            if (isCloseDiaglog) {
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
            // set the ok and cancel button
            if (null != okListener) {
                dialog_ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        okListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }
            // Reads the EditText at click time, so the listener gets whatever the user typed,
            // together with requestCode.
            if (null != okListenerInput) {
                dialog_ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        okListenerInput.onClick(dialog, tv_inputMessage.getText().toString() + "", requestCode);
                    }
                });
            }
            if (null != cancelListener) {
                dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            //  设置按钮
            if (okListener != null && cancelListener != null) {
                // With both buttons present, OK gets only its bottom-right corner rounded and
                // cancel only its bottom-left, each by 15dp converted to pixels.
                dialog_ok.setBackgroundDrawable(getBackgroundDrawable(mOkBtnbackgroundColor,
                        0, DensityUtil.dp2px(context, 15)));
                dialog_cancel.setBackgroundDrawable(getBackgroundDrawable(mCancelBtnbackgroundColor,
                        DensityUtil.dp2px(context, 15), 0));
                dialog_cancel.setVisibility(View.VISIBLE);
                dialog_ok.setVisibility(View.VISIBLE);
            }
            if (okListenerInput != null && cancelListener != null) {
                dialog_ok.setBackgroundDrawable(getBackgroundDrawable(mOkBtnbackgroundColor,
                        0, DensityUtil.dp2px(context, 15)));
                dialog_cancel.setBackgroundDrawable(getBackgroundDrawable(mCancelBtnbackgroundColor,
                        DensityUtil.dp2px(context, 15), 0));
                dialog_cancel.setVisibility(View.VISIBLE);
                dialog_ok.setVisibility(View.VISIBLE);
            }
            // With OK alone, both of its bottom corners are rounded and cancel is removed with
            // GONE, and the next block mirrors this for cancel alone. With no listener at all,
            // none of these blocks run, so both buttons keep the layout's own visibility and
            // background.
            if ((okListener != null || okListenerInput != null) && cancelListener == null) {
                dialog_ok.setBackgroundDrawable(getBackgroundDrawable(mOkBtnbackgroundColor,
                        DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 15)));
                dialog_ok.setVisibility(View.VISIBLE);
                dialog_cancel.setVisibility(View.GONE);
            }
            if ((okListener == null && okListenerInput == null) && cancelListener != null) {
                dialog_cancel.setBackgroundDrawable(getBackgroundDrawable(mCancelBtnbackgroundColor,
                        DensityUtil.dp2px(context, 15), DensityUtil.dp2px(context, 15)));
                dialog_cancel.setVisibility(View.VISIBLE);
                dialog_ok.setVisibility(View.GONE);
            }

            //计算屏幕像素
            Window window = dialog.getWindow();
            // The window width is three quarters of the screen width in pixels. A 1080-pixel-wide
            // screen gives lp.width = 810.
            float width = context.getResources().getDisplayMetrics().widthPixels;
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (width * 0.75);
            window.setAttributes(lp);
            dialog.setContentView(layout);
            // Back presses and outside touches do not close the dialog, so it stays up until the
            // close icon or a listener dismisses it.
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
