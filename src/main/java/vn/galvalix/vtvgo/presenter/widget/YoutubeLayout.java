/*
 * Lets the user drag the first child vertically with a ViewDragHelper while the second child is
 * laid out directly beneath it. Touches pass through onInterceptTouchEvent and onTouchEvent into
 * the helper. Its DragCallback clamps the top, stores it in topOffset and dragOffset, scales the
 * dragged view and requests a new layout. onLayout then places both children from topOffset and
 * recomputes dragRange from the current heights. On release, or on expand and collapse, the view
 * slides to either the top padding or dragRange below it, with computeScroll advancing the slide
 * each frame.
 */
package vn.galvalix.vtvgo.presenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.MotionEventCompat;
import androidx.customview.widget.ViewDragHelper;

import utils.AppLogger;

/**
 * Stacks dragView, the first child, above contentView, the second. dragView moves vertically from
 * the top padding down by dragRange, and contentView follows below it. Both child fields are set
 * on inflation, before measure and layout, which dereference them without checks.
 */
public class YoutubeLayout extends ViewGroup {
    private final ViewDragHelper dragHelper;
    private View dragView, contentView;
    /**
     * True after expand and false after collapse; it is set as soon as the slide starts, not when
     * it finishes.
     */
    private boolean expanded = false;

    private float initialX;
    private float initialY;

    private String logTag = "youtube";
    /**
     * Fraction of dragRange covered by dragView's top, written by onViewPositionChanged: 0 at top
     * 0, 1 at top equal to dragRange.
     */
    private float dragOffset;
    /**
     * Current top of dragView as reported by the drag helper; onLayout places dragView here, so a
     * layout pass keeps the dragged position instead of resetting it.
     */
    private int topOffset;
    private int dragRange;

    public YoutubeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YoutubeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewDragHelper.Callback callback = new DragCallback();
        // The callback reads this layout's fields, so the helper is built here, before any touch
        // can reach it.
        dragHelper = ViewDragHelper.create(this, 1f, callback);
    }

    /**
     * Converts the layout-relative touch to screen coordinates by adding this layout's screen
     * origin, then tests it against the view's screen rectangle, left and top inclusive, right and
     * bottom exclusive. Example: layout at y 200, view at y 300 with height 100, touch y 150 gives
     * 350, which is inside.
     */
    private boolean isTouchInside(View view, int xTouch, int yTouch) {
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);

        int[] container = new int[2];
        this.getLocationOnScreen(container);

        return ((xTouch + container[0] >= pos[0]
                && xTouch + container[0] < pos[0] + view.getWidth())
                && (yTouch + container[1] >= pos[1]
                && yTouch + container[1] < pos[1] + view.getHeight()));
    }

    @Override
    public void computeScroll() {
        // continueSettling advances a slide started by smoothSlideViewTo or settleCapturedViewAt;
        // posting another frame keeps it going until it returns false.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void collapse() {
        settleToOffset(0);
        expanded = false;
    }

    public void expand() {
        settleToOffset(1);
        expanded = true;
    }

    /**
     * Maps offset 0..1 to a top between the top padding and padding plus dragRange, e.g. padding
     * 0, dragRange 1400 and offset 1 give 1400. Returns false when the helper has nothing to
     * animate.
     */
    boolean settleToOffset(float offset) {
        final int top = (int) (getPaddingTop() + offset * dragRange);
        if (dragHelper.smoothSlideViewTo(dragView, dragView.getLeft(), top)) {
            ViewCompat.postInvalidateOnAnimation(this);
            return true;
        }
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child order in the layout XML decides the roles: index 0 is dragged and index 1 follows
        // below it.
        dragView = getChildAt(0);
        contentView = getChildAt(1);
        LayoutParams layoutParams = dragView.getLayoutParams();
        dragView.setLayoutParams(layoutParams);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);

        // Any event other than a down cancels the helper's current gesture and falls back to the
        // default interception.
        if (action != MotionEvent.ACTION_DOWN) {
            dragHelper.cancel();
            return super.onInterceptTouchEvent(ev);
        }

        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            dragHelper.cancel();
            return false;
        }

        final float x = ev.getX();
        final float y = ev.getY();
        boolean interceptTap = false;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                initialX = x;
                initialY = y;
                // Intercepting a down that lands on dragView routes the rest of the gesture to
                // onTouchEvent and the helper.
                interceptTap = dragHelper.isViewUnder(dragView, (int) x, (int) y);
                break;
            case MotionEvent.ACTION_MOVE:
                final float adx = Math.abs(x - initialX);
                final float ady = Math.abs(y - initialY);
                final int slop = dragHelper.getTouchSlop();
                if (ady > slop && adx > ady) {
                    dragHelper.cancel();
                    return false;
                }
                break;
        }
        return dragHelper.shouldInterceptTouchEvent(ev) || interceptTap;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        AppLogger.log(logTag, "onLayout: " + changed + " " + l + " " + t + " " + r + " " + b);

        // Raises contentView's bottom edge by up to 120 px as dragOffset goes from 0 to 1, e.g.
        // dragOffset 0.5 gives 60.
        int marginBottom = (int) (dragOffset * 120);
        // e.g. height 1920 and dragView height 400 give 1920 - 400 - 120 = 1400; the value stays 0
        // until the first layout.
        dragRange = getHeight() - dragView.getHeight() - 120;

        // Horizontal padding is ignored and both children span to the right edge; contentView
        // starts where dragView's measured height ends.
        dragView.layout(0, topOffset, r, topOffset + dragView.getMeasuredHeight());
        contentView.layout(0, topOffset + dragView.getMeasuredHeight(), r, b - marginBottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Takes the full size the parent offers, whatever the children measured.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(resolveSizeAndState(maxWidth, widthMeasureSpec, 0),
                resolveSizeAndState(maxHeight, heightMeasureSpec, 0));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The helper gets every event first, so a drag started by an intercepted down continues
        // here.
        dragHelper.processTouchEvent(ev);

        final int action = ev.getAction();
        final float x = ev.getX();
        final float y = ev.getY();

        boolean isHeaderViewUnder = dragHelper.isViewUnder(dragView, (int) x, (int) y);
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                initialX = x;
                initialY = y;
                break;
            }
            case MotionEvent.ACTION_UP: {
                dragHelper.getTouchSlop();
                break;
            }
        }

        // && binds before ||, so the event is consumed when it lies on dragView by both tests, or
        // anywhere on contentView.
        return isHeaderViewUnder &&
                isTouchInside(dragView, (int) x, (int) y) ||
                isTouchInside(contentView, (int) x, (int) y) ;


    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            final int topPadding = getPaddingTop();
            // Lowest allowed top: dragView's bottom sits at this layout's bottom minus dragView's
            // own bottom padding.
            final int bottomPadding = getHeight() - dragView.getHeight() - dragView.getPaddingBottom();

            final int clampedY = Math.min(Math.max(top, topPadding), bottomPadding);
            return clampedY;
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only dragView can be captured; contentView moves only through layout.
            return child == dragView;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            topOffset = top;

            // e.g. top 700 with dragRange 1400 gives 0.5.
            dragOffset = (float) top / dragRange;

            AppLogger.log(logTag, "mTop: " + topOffset);
            AppLogger.log(logTag, "mDragOffset: " + dragOffset);

            // Scale view Height.
            dragView.setPivotX(dragView.getWidth());
            dragView.setPivotY(dragView.getHeight());
            // Shrinks the height around the bottom-right pivot, down to half at dragOffset 1; e.g.
            // 0.5 gives scale 0.75. The requested layout then moves both children to the new
            // topOffset and dragOffset.
            dragView.setScaleY(1 - dragOffset / 2);
            requestLayout();
        }

        @Override
        public void onViewReleased(View releasedChild, float xVel, float yVel) {
            AppLogger.log(logTag, "onViewReleased: x =" + xVel + " y= " + yVel);
            int top = getPaddingTop();

            // A downward fling goes to the bottom and an upward one to the top; with no vertical
            // speed the nearer half decides, so offset 0.6 drops and 0.4 returns up.
            boolean toBottom = yVel > 0 || (yVel == 0 && dragOffset > 0.5f);
            if (toBottom)
                top += dragRange;

            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);

            // expand and collapse start a slide to the same target through settleToOffset and
            // record expanded.
            if (toBottom) {
                expand();
            } else {
                collapse();
            }
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A value above 0 lets the helper treat the view as vertically draggable; it also
            // scales the settle duration.
            return dragRange - 120;
        }
    }
}
