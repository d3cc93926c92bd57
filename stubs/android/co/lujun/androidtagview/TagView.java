// Stand-in for co.lujun.androidtagview.TagView (AndroidTagView library), which cannot be had;
// written from the app's callers (SearchFragment). One tag: text on a rounded, bordered background.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;

public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    /** colors: {背景, 边框, 文字}；radius 单位 px */
    public TagView(Context context, String text, int[] colors, float radius) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        setText(text);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setPadding((int) (10 * dp), (int) (5 * dp), (int) (10 * dp), (int) (5 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(radius);
        if (colors != null && colors.length >= 3) {
            bg.setColor(colors[0]);
            bg.setStroke(Math.max(1, (int) dp), colors[1]);
            setTextColor(colors[2]);
        }
        setBackground(bg);
    }
}
