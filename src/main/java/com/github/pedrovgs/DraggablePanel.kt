package com.github.pedrovgs

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.math.abs
import vn.galvalix.vtvgo.R

/**
 * The mini-player panel (the app names a DraggablePanel fork whose library is not served for
 * AndroidX): a top view (the player fragment) over a bottom view (its detail fragment). Maximized,
 * both fill the panel; minimized, the top view shrinks to the bottom-right corner and the bottom
 * view hides. A swipe down minimizes, a swipe up or a click maximizes, a sideways swipe of the
 * minimized view closes it; in fullscreen the top view fills the panel and gestures are off.
 */
class DraggablePanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var fragmentManager: FragmentManager? = null
    private var topFragment: Fragment? = null
    private var bottomFragment: Fragment? = null
    private var listener: DraggableListener? = null
    private var topViewHeight = LayoutParams.WRAP_CONTENT
    private var topMarginBottom = 0
    private var clickToMaximize = false
    private var fullscreen = false
    private var maximized = true
    private var closed = false
    private var tracking = false

    private val topView = FrameLayout(context).apply { id = R.id.draggable_top_view }
    private val bottomView = FrameLayout(context).apply { id = R.id.draggable_bottom_view }

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (!maximized && clickToMaximize) maximize()
            return false
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (fullscreen) return false
            if (abs(velocityY) > abs(velocityX)) {
                if (velocityY > 0 && maximized) minimize() else if (velocityY < 0 && !maximized) maximize()
            } else if (!maximized) {
                if (velocityX < 0) closeToLeft() else closeToRight()
            }
            return true
        }
    })

    fun setFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    fun setTopFragment(fragment: Fragment) {
        topFragment = fragment
    }

    fun setBottomFragment(fragment: Fragment) {
        bottomFragment = fragment
    }

    /** Only the stock library's alpha effect on horizontal drags; this panel has none. */
    fun setEnableHorizontalAlphaEffect(enable: Boolean) {}

    fun setTopViewHeight(height: Int) {
        topViewHeight = height
    }

    /** The gap between the minimized top view and the panel's bottom edge. */
    fun setTopFragmentMarginBottom(margin: Int) {
        topMarginBottom = margin
    }

    fun setClickToMaximizeEnabled(enabled: Boolean) {
        clickToMaximize = enabled
    }

    fun setDraggableListener(listener: DraggableListener) {
        this.listener = listener
    }

    /** Adds the two views and puts the fragments in them. */
    fun initializeView() {
        addView(bottomView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(topView, LayoutParams(LayoutParams.MATCH_PARENT, topViewHeight))
        fragmentManager?.beginTransaction()?.apply {
            topFragment?.let { replace(topView.id, it) }
            bottomFragment?.let { replace(bottomView.id, it) }
        }?.commitNow()
        layoutViews()
    }

    /** Swipes and taps on the top view are watched here; its own views still get them. */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            tracking = ev.x >= topView.left && ev.x < topView.right && ev.y >= topView.top && ev.y < topView.bottom
        }
        if (tracking) gestures.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    fun isMaximized() = maximized && !closed

    fun isMinimized() = !maximized && !closed

    fun maximize() {
        maximized = true
        closed = false
        layoutViews()
        listener?.onMaximized()
    }

    fun minimize() {
        maximized = false
        closed = false
        layoutViews()
        listener?.onMinimized()
    }

    fun closeToLeft() {
        closed = true
        topView.translationX = -width.toFloat()
        listener?.onClosedToLeft()
    }

    fun closeToRight() {
        closed = true
        topView.translationX = width.toFloat()
        listener?.onClosedToRight()
    }

    /** Brings a closed panel back in place. */
    fun restore() {
        closed = false
        layoutViews()
    }

    /** In fullscreen the top view fills the panel and the drag gestures are off. */
    fun setFullscreen(fullscreen: Boolean) {
        this.fullscreen = fullscreen
        layoutViews()
    }

    private fun layoutViews() {
        topView.translationX = 0f
        val params = topView.layoutParams as? LayoutParams ?: return
        if (fullscreen) {
            params.width = LayoutParams.MATCH_PARENT
            params.height = LayoutParams.MATCH_PARENT
            params.setMargins(0, 0, 0, 0)
            topView.scaleX = 1f
            topView.scaleY = 1f
            bottomView.visibility = View.GONE
        } else if (maximized) {
            params.width = LayoutParams.MATCH_PARENT
            params.height = topViewHeight
            params.setMargins(0, 0, 0, 0)
            bottomView.visibility = View.VISIBLE
            (bottomView.layoutParams as LayoutParams).topMargin = maxOf(topViewHeight, 0)
        } else {
            // Half the width, in the bottom-right corner above the bottom margin.
            params.width = (resources.displayMetrics.widthPixels / 2)
            params.height = if (topViewHeight > 0) topViewHeight / 2 else ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = android.view.Gravity.BOTTOM or android.view.Gravity.END
            params.setMargins(0, 0, 0, topMarginBottom)
            bottomView.visibility = View.GONE
        }
        if (maximized || fullscreen) params.gravity = android.view.Gravity.TOP
        topView.layoutParams = params
        bottomView.requestLayout()
    }
}
