package vn.galvalix.vtvgo.presenter.widget

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The draggable layout with its two children, as inflation hands them to it: 1080 x 1920, the dragged view 400 high. */
@RunWith(RobolectricTestRunner::class)
class YoutubeLayoutTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dragged = View(context)
    private val content = View(context)
    private val layout = YoutubeLayout(context, null).apply {
        addView(dragged, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400))
        addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        onFinishInflate()
        // a second pass, as a window's, takes the dragged view's laid-out height into the drag range
        repeat(2) {
            requestLayout()
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
    }

    @Test
    fun inflatedChildrenAreStackedTopDown() {
        assertEquals(listOf(0, 400), listOf(dragged.top, dragged.bottom))
        assertEquals(listOf(400, 1920), listOf(content.top, content.bottom))
    }

    @Test
    fun aSlowDragDownSettlesAtTheBottom() {
        // 150 px down in 300 ms: let go in the upper half, moving down at 500 px/s
        val start = SystemClock.uptimeMillis()
        touch(start, MotionEvent.ACTION_DOWN, 200f)
        for (step in 1..3) touch(start + step * 100, MotionEvent.ACTION_MOVE, 200f + step * 50)
        touch(start + 300, MotionEvent.ACTION_UP, 350f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        layout.computeScroll()

        // the lowest place leaves 120 px below the dragged view
        assertEquals(1920 - 400 - 120, dragged.top)
    }

    private fun touch(time: Long, action: Int, y: Float) {
        val event = MotionEvent.obtain(time, time, action, 540f, y, 0)
        layout.onTouchEvent(event)
        event.recycle()
    }
}
