// Stand-in for cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout (BGASwipeItemLayout library),
// which cannot be had; written from the app's callers (MessageAdapter, item_message layout).
// Child 0 is the menu at the right edge, child 1 the content on top; a sideways drag slides the
// content left by up to the menu's width. Only ViewGroup/MarginLayoutParams are used, because
// MessageAdapter gives the menu LinearLayout.LayoutParams.
package cn.bingoogolapple.swipeitemlayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class BGASwipeItemLayout extends ViewGroup {

    public interface BGASwipeItemLayoutDelegate {
        void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout);
    }

    private final ViewDragHelper mDragHelper;
    private final int mTouchSlop;
    private BGASwipeItemLayoutDelegate mDelegate;
    private int mOffset;          // 内容的 left，0 为关闭，-菜单宽 为打开
    private boolean mOpened;
    private float mDownX, mDownY;
    private boolean mMoved;

    /** 动画：每帧推进一次，直到停下 */
    private final Runnable mSettle = new Runnable() {
        @Override
        public void run() {
            if (mDragHelper.continueSettling(false)) ViewCompat.postOnAnimation(BGASwipeItemLayout.this, this);
        }
    };

    public BGASwipeItemLayout(Context context) {
        this(context, null);
    }

    /**
     * Here the XML attributes reach only ViewGroup. The library's own swipe attributes, such as
     * swipe direction and spring distance, are not read, so this stub always opens by sliding the
     * content left.
     */
    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == content();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return menuWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(-menuWidth(), Math.min(0, left));
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return 0;
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                boolean startOpen = mOffset == 0 && left < 0 && !mOpened;
                mOffset = left;
                if (startOpen && mDelegate != null) mDelegate.onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout.this);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                settleTo(-mOffset > menuWidth() / 2 ? -menuWidth() : 0, true);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state != ViewDragHelper.STATE_IDLE) return;
                if (mOffset == 0 && mOpened) {
                    mOpened = false;
                    if (mDelegate != null) mDelegate.onBGASwipeItemLayoutClosed(BGASwipeItemLayout.this);
                } else if (mOffset != 0 && mOffset == -menuWidth() && !mOpened) {
                    mOpened = true;
                    if (mDelegate != null) mDelegate.onBGASwipeItemLayoutOpened(BGASwipeItemLayout.this);
                }
            }
        });
    }

    public void setDelegate(BGASwipeItemLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    /** 动画关闭 */
    public void closeWithAnim() {
        if (content() != null) settleTo(0, false);
    }

    private void settleTo(int left, boolean captured) {
        View content = content();
        boolean moving = captured ? mDragHelper.settleCapturedViewAt(left, 0) : mDragHelper.smoothSlideViewTo(content, left, 0);
        if (moving) ViewCompat.postOnAnimation(this, mSettle);
    }

    private View content() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        return getChildCount() > 0 ? getChildAt(0).getMeasuredWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        boolean intercept = mDragHelper.shouldInterceptTouchEvent(ev);
        if (intercept) mMoved = true;
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        mDragHelper.processTouchEvent(ev);
        // 没有滑动的点击：打开时关闭，否则交给本布局的点击监听
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !mMoved) {
            if (mOpened) closeWithAnim();
            else performClick();
        }
        return true;
    }

    /** 记下按下的位置，判断是否已滑动；横向滑动时不让父布局（列表）拦截 */
    private void track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mMoved = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - mDownX), dy = Math.abs(ev.getY() - mDownY);
            if (dx > mTouchSlop || dy > mTouchSlop) mMoved = true;
            if (dx > mTouchSlop && dx > dy && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View menu = getChildCount() > 0 ? getChildAt(0) : null, content = content();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        height = resolveSize(height, heightMeasureSpec);
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (content != null) content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
        if (menu != null) {
            int lw = menu.getLayoutParams().width;
            int menuSpec = lw >= 0 ? MeasureSpec.makeMeasureSpec(lw, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, lw == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            menu.measure(menuSpec, exactHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        View content = content();
        if (getChildCount() > 0) getChildAt(0).layout(width - menuWidth(), 0, width, height);
        if (content != null) {
            mOffset = Math.max(-menuWidth(), Math.min(0, mOffset));
            content.layout(mOffset, 0, mOffset + width, height);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
