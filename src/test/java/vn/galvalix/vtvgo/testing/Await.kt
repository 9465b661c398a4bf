package vn.galvalix.vtvgo.testing

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper (and its clock, for delays such as retry pauses) while the app's calls to
 * the stub server run on their own threads, until [until] holds for the value [live] shows.
 */
fun <T> awaitValue(live: LiveData<T>, timeoutMs: Long = 30_000, until: (T?) -> Boolean): T? {
    var last: T? = null
    var seen = false
    val observer = Observer<T> { last = it; seen = true }
    live.observeForever(observer)
    try {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (seen && until(last)) return last
            Thread.sleep(20)
        }
        throw AssertionError("timed out, last value: $last")
    } finally {
        live.removeObserver(observer)
    }
}

/** Runs the main looper until [done] holds. */
fun awaitMain(timeoutMs: Long = 30_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        Thread.sleep(20)
    }
}
