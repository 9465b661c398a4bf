/*
 * Turns vertical finger movement over this layout into drags of the YouTuDraggingView given to
 * setParentView, which must be called before the first touch. dispatchTouchEvent tracks the raw Y
 * of each event. Once the finger is more than touchSlop from its down point, it moves the view's
 * wrapper by the change since the previous event. On release it asks the view to settle, using the
 * measured speed and the last step. Events still reach the children, except an up or cancel that
 * ends a drag, which is consumed.
 */
package vn.galvalix.vtvgo.presenter.widget.dragview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.LinearLayout;

/**
 * 将纵向滑动转为YouTuDraggingView的拖动
 */
public class DispatchLayout extends LinearLayout {

    YouTuDraggingView draggingView;
    /**
     * Raw Y of the gesture's first event; 0 means not yet set, and up or cancel reset it to 0.
     */
    int startY = 0;
    int downY;
    private int lastY;
    private int deltaY;
    /**
     * Sum of the absolute steps in the gesture, used at release to tell a drag from a tap.
     */
    int totalDistance;
    int touchSlop = 8;//手指点击距离
    VelocityTracker velocityTracker;

    public DispatchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DispatchLayout(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // At full scale and maximized, touches go straight to the children with no dragging.
        if (draggingView.getNowStateScale() == 1f && draggingView.isMaximized()) {
            return super.dispatchTouchEvent(ev);
        }
        int currentY = (int) ev.getRawY();
        //初始化
        if (startY == 0) startY = currentY;
        /**
         * 该区域内开始的事件不拦截
         */
        if (startY >= draggingView.bottomAreaTop && startY <= getMeasuredHeight()) {
            // Gestures starting between bottomAreaTop and this layout's measured height are left
            // to the children; clearing startY lets the next gesture be checked afresh.
            startY = 0;
            return super.dispatchTouchEvent(ev);
        }
        /**
         * 滑动冲突事件处理区域
         */
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = currentY;
                velocityTracker = VelocityTracker.obtain();
                break;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker == null) break;
                velocityTracker.addMovement(ev);
                /**
                 * 获得之前移动的距离
                 */
                deltaY = (int) (currentY - lastY);
                // e.g. steps of +5, -3 and +4 add up to 12.
                totalDistance = Math.abs(totalDistance) + Math.abs(deltaY);
                /**
                 * 移动距离大于touchSlop才拖动
                 */
                if (Math.abs(currentY - downY) > touchSlop) {
                    // The target top is the wrapper's current top shifted by this step; when the
                    // view is maximized and the wrapper is already at or below thresholdTop, the
                    // move goes to dragPastThreshold instead of dragTo.
                    int tempTop = draggingView.viewWrapper.getTop() + deltaY;
                    if (tempTop > draggingView.thresholdTop && draggingView.nowState == YouTuDraggingView.STATUS_MAX && draggingView.viewWrapper.getTop() >= (int) draggingView.thresholdTop) {
                        draggingView.dragPastThreshold(tempTop);
                    } else {
                        draggingView.dragTo(tempTop);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                startY = 0;
                /**
                 * 获取移动距离的大小
                 */
                if (Math.abs(totalDistance) > touchSlop) {
                    totalDistance = 0;
                    // With 100 ms units, a speed of 30 means 30 px per 100 ms; only its size is
                    // passed, and deltaY gives the direction of the last step.
                    velocityTracker.computeCurrentVelocity(100); //计算100毫秒内移动了多少像素
                    float velocityY = Math.abs(velocityTracker.getYVelocity());
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    velocityTracker = null;
                    //计算滑动停靠的位置
                    draggingView.settle(velocityY, deltaY);
                    //拦截了事件
                    return true;
                }
                totalDistance = 0;
                // A tap or a short move only frees the tracker and lets the event reach the
                // children.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            default:
                break;
        }
        // Stored after handling, so the next move's deltaY is measured from this event.
        lastY = currentY;
        return super.dispatchTouchEvent(ev);
    }

    public void setParentView(YouTuDraggingView draggingView) {
        this.draggingView = draggingView;
    }
}
