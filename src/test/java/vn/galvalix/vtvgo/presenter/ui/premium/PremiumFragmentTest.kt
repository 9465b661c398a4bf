package vn.galvalix.vtvgo.presenter.ui.premium

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import base.PremiumFragmentArgs
import com.gun0912.tedpermission.provider.TedPermissionProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import utils.SharedPrefUtils
import utils.UserManager
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.presenter.QRScannerActivity
import vn.galvalix.vtvgo.testing.StubServerProcess
import vn.galvalix.vtvgo.testing.awaitMain

/** J13: a premium code is never paid: the screen shows the code's refusal and stores nothing. */
@RunWith(RobolectricTestRunner::class)
class PremiumFragmentTest {
    @Test
    fun aCodeIsRefusedWithItsMessage() {
        StubServerProcess.ensureStarted(18080)
        Robolectric.setupContentProvider(TedPermissionProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // the fragment needs a Hilt activity of the app around it, as MainActivity's nav host is
        val host = Robolectric.buildActivity(QRScannerActivity::class.java, Intent(app, QRScannerActivity::class.java)).setup().get()
        val fragment = PremiumFragment().apply { arguments = PremiumFragmentArgs().toBundle() }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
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
