/*
 * Draws a pill-shaped switch with a white knob at the left when off and at the right when on. A
 * click either asks the listener to change the state or, when there is no listener, flips it
 * directly. setOpened stores the state and triggers a redraw.
 */
package com.example.wsq.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.wsq.library.utils.DensityUtil;

/**
 * 开关：点击时通知监听器（由监听器设置状态），无监听器时自己切换
 */
public class SwitchView extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Changes only through setOpened. With a listener set, a click has a visible effect only if
     * the listener calls setOpened.
     */
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // super runs any attached OnClickListener before the state logic below.
        super.performClick();
        if (listener == null) {
            setOpened(!opened);
        } else if (opened) {
            listener.toggleToOff(this);
        } else {
            listener.toggleToOn(this);
        }
        // Always reports the click as handled.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 50x30 dp. resolveSize lets an EXACTLY spec override it and caps it
        // under AT_MOST.
        setMeasuredDimension(resolveSize(DensityUtil.dp2px(getContext(), 50), widthMeasureSpec),
                resolveSize(DensityUtil.dp2px(getContext(), 30), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corner radius and the knob centre both use half the height, so the track ends are
        // semicircles. For example, 150x90 px gives r 45 and a knob centred at x 105 when on. The
        // knob is 2 dp smaller than r, leaving a rim.
        float w = getWidth(), h = getHeight(), r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(opened ? Color.parseColor("#4CD964") : Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(opened ? w - r : r, r, r - DensityUtil.dp2px(getContext(), 2), paint);
    }
}
