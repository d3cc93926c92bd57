/*
 * Builds a full-width bottom menu in code: one centred 50 dp text row per item, a 6 dp grey
 * divider, then a cancel row. Item clicks report the row's index and text to the listener, and the
 * cancel row uses the given click listener. Because the popup is focusable and outside-touchable,
 * a touch outside it or the back key dismisses it.
 */
package com.example.wsq.library.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.wsq.library.utils.DensityUtil;

import java.util.List;

/**
 * 底部选项弹窗：每项一行，最后一行为"取消"
 */
public class CustomPopup extends PopupWindow {

    public interface PopupItemListener {
        void onClickItemListener(int position, String item);
    }

    public CustomPopup(Activity activity, List<String> items, View.OnClickListener cancelListener, final PopupItemListener listener) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.BOTTOM);
        layout.setBackgroundColor(Color.WHITE);
        // A null items list throws NullPointerException, while an empty list leaves only the
        // divider and the cancel row.
        for (int i = 0; i < items.size(); i++) {
            // Each row captures its own copies of the index and text, so each lambda reports its
            // own position; for example, the third row reports 2.
            final int position = i;
            final String item = items.get(i);
            layout.addView(createRow(activity, item, v -> {
                // A null listener makes item rows do nothing. Item clicks never dismiss the popup
                // here.
                if (listener != null) listener.onClickItemListener(position, item);
            }));
        }
        View divider = new View(activity);
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        layout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(activity, 6)));
        layout.addView(createRow(activity, "取消", cancelListener));

        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets touches outside the popup dismiss it on older platform
        // versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private static TextView createRow(Context context, String text, View.OnClickListener listener) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(Color.parseColor("#333333"));
        row.setGravity(Gravity.CENTER);
        // Every row has a fixed height of 50 dp and fills the width, whatever its text.
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 50)));
        row.setOnClickListener(listener);
        return row;
    }
}
