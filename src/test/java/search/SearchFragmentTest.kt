package search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gun0912.tedpermission.provider.TedPermissionProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.presenter.QRScannerActivity
import vn.galvalix.vtvgo.testing.StubServerProcess
import vn.galvalix.vtvgo.testing.awaitMain

/** J12: the overlay opened with no key searches nothing; a key shows the stub's hits and is kept. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    private fun open(key: String): View {
        val app = RuntimeEnvironment.getApplication()
        // the fragment needs a Hilt activity of the app around it, as MainActivity's overlay is
        val host = Robolectric.buildActivity(QRScannerActivity::class.java, Intent(app, QRScannerActivity::class.java)).setup().get()
        val fragment = SearchFragment().apply { arguments = Bundle().apply { putString("search_key", key) } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    private fun titles(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }

    private fun keys(list: RecyclerView): List<String> =
        (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

    @Test
    fun anEmptyKeySearchesNothingAndAKeyShowsItsHits() {
        StubServerProcess.ensureStarted(18080)
        Robolectric.setupContentProvider(TedPermissionProvider::class.java)
        val empty = open("")
        assertEquals(View.GONE, empty.findViewById<View>(R.id.rvResults).visibility)
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.containerKeywords).visibility)

        val view = open("bóng đá")
        val results = view.findViewById<RecyclerView>(R.id.rvResults)
        awaitMain { results.childCount > 0 }
        assertEquals(View.VISIBLE, results.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.containerKeywords).visibility)
        assertTrue(titles(results).all { it.contains("bóng đá", ignoreCase = true) })
        assertEquals(3, titles(results).size)

        val again = open("")
        val recent = again.findViewById<RecyclerView>(R.id.rvRecent)
        awaitMain { recent.childCount > 0 }
        // the latest key first; the empty one was not kept
        assertEquals("bóng đá", keys(recent).first())
        assertTrue("" !in keys(recent))
    }
}
