package search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.gun0912.tedpermission.provider.TedPermissionProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.presenter.MainActivity
import vn.galvalix.vtvgo.testing.StubServerProcess
import vn.galvalix.vtvgo.testing.awaitMain
import vn.galvalix.vtvgo.testing.openMain

/**
 * The overlay opened with no key searches nothing; a key shows the stub's hits and is kept; a
 * bottom tab closes it.
 */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    /** The main screen's search action, as the toolbar's menu runs it; the overlay it puts up. */
    private fun MainActivity.openSearchAction(): View {
        findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_search, 0)
        awaitMain { supportFragmentManager.findFragmentById(R.id.container_overlay)?.isResumed == true }
        return (supportFragmentManager.findFragmentById(R.id.container_overlay) as SearchFragment).requireView()
    }

    private fun titles(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }

    private fun keys(list: RecyclerView): List<String> =
        (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

    @Test
    fun anEmptyKeySearchesNothingAndAKeyShowsItsHits() {
        StubServerProcess.ensureStarted(18080)
        Robolectric.setupContentProvider(TedPermissionProvider::class.java)
        val main = openMain().get()
        val view = main.openSearchAction()
        assertEquals(View.GONE, view.findViewById<View>(R.id.rvResults).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.containerKeywords).visibility)

        view.findViewById<EditText>(R.id.etSearch).apply { setText("bóng đá") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = view.findViewById<RecyclerView>(R.id.rvResults)
        awaitMain { results.childCount > 0 }
        assertEquals(View.VISIBLE, results.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.containerKeywords).visibility)
        assertTrue(titles(results).all { it.contains("bóng đá", ignoreCase = true) })
        assertEquals(3, titles(results).size)

        // back closes the overlay; the search action opens it again with no key
        main.onBackPressedDispatcher.onBackPressed()
        awaitMain { main.supportFragmentManager.findFragmentById(R.id.container_overlay)?.isAdded != true }
        val recent = main.openSearchAction().findViewById<RecyclerView>(R.id.rvRecent)
        awaitMain { recent.childCount > 0 }
        // the latest key first; the empty one was not kept
        assertEquals("bóng đá", keys(recent).first())
        assertTrue("" !in keys(recent))

        // a bottom tab tapped over the overlay closes it and shows the tab
        main.findViewById<View>(R.id.navigation_vod).performClick()
        awaitMain { main.supportFragmentManager.findFragmentById(R.id.container_overlay)?.isAdded != true }
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        assertEquals(R.id.navigation_vod, navHost.navController.currentDestination?.id)
    }
}
