package vn.galvalix.vtvgo.presenter.ui.premium

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import com.gun0912.tedpermission.provider.TedPermissionProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import utils.SharedPrefUtils
import utils.UserManager
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.testing.StubServerProcess
import vn.galvalix.vtvgo.testing.awaitMain
import vn.galvalix.vtvgo.testing.openMain

/** J13: a premium code is never paid: the screen shows the code's refusal and stores nothing. */
@RunWith(RobolectricTestRunner::class)
class PremiumFragmentTest {
    @Test
    fun aCodeIsRefusedWithItsMessage() {
        StubServerProcess.ensureStarted(18080)
        Robolectric.setupContentProvider(TedPermissionProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // opened as the app does: the main screen's drawer, its premium entry
        val main = openMain().get()
        main.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        main.findViewById<LinearLayout>(R.id.menu_list).children.map { it as TextView }
            .first { it.text == main.getString(R.string.menu_premium) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        assertEquals(R.id.premiumFragment, navHost.navController.currentDestination!!.id)
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as PremiumFragment
        val view = fragment.requireView().findViewById<View>(R.id.layout_active)
        val error = view.findViewById<TextView>(R.id.tvError)

        view.findViewById<EditText>(R.id.etAccount).setText("ABCD1234")
        view.findViewById<Button>(R.id.btnSubmit).performClick()
        awaitMain { error.visibility == View.VISIBLE }

        assertEquals("Mã kích hoạt không tồn tại", error.text.toString())
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.layout_info).visibility)
        val prefs = SharedPrefUtils(app)
        assertNull(UserManager(prefs).getPremiumData())
        assertNull(prefs.getPremiumToken())
    }
}
