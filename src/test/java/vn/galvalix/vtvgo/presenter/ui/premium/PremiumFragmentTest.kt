/*
 * Exercises the premium screen end to end: the app is launched from its launcher entry, the
 * drawer's premium entry is tapped, and the fragment shown by the nav host is driven through its
 * views. Codes start unpaid on the stub; the takeover test first tells the stub, through its
 * control URL, that its code is in use elsewhere and which OTP it accepts. Each test then checks
 * both what the screen shows and what the shared preferences hold afterwards.
 */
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
import org.junit.Assert.assertTrue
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
import java.net.URL

/**
 * A premium code, unpaid unless the test's own call to the stub pays it: an unpaid code is
 * refused with its message; one in use elsewhere is taken over by the OTP sent to its account.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumFragmentTest {
    /**
     * A getter, so each read wraps the current application's preferences anew.
     */
    private val prefs get() = SharedPrefUtils(RuntimeEnvironment.getApplication())

    /** Opened as the app does: the main screen's drawer, its premium entry. */
    private fun openPremium(): PremiumFragment {
        StubServerProcess.ensureStarted(18080)
        Robolectric.setupContentProvider(TedPermissionProvider::class.java)
        val main = openMain().get()
        // Opened without animation, so the menu's entries can be clicked straight away.
        main.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        // The menu's entries are plain text views; the premium one is found by its label, not by
        // its position.
        main.findViewById<LinearLayout>(R.id.menu_list).children.map { it as TextView }
            .first { it.text == main.getString(R.string.menu_premium) }.performClick()
        // Idling runs the navigation the click posted, so the destination can be checked next.
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        assertEquals(R.id.premiumFragment, navHost.navController.currentDestination!!.id)
        // The nav host's primary navigation fragment is the destination now shown, here the
        // premium screen.
        return navHost.childFragmentManager.primaryNavigationFragment as PremiumFragment
    }

    @Test
    fun aCodeIsRefusedWithItsMessage() {
        val fragment = openPremium()
        val view = fragment.requireView().findViewById<View>(R.id.layout_active)
        val error = view.findViewById<TextView>(R.id.tvError)

        view.findViewById<EditText>(R.id.etAccount).setText("ABCD1234")
        view.findViewById<Button>(R.id.btnSubmit).performClick()
        // The refusal comes back from the stub on another thread; the wait keeps running the main
        // looper until the error text is visible.
        awaitMain { error.visibility == View.VISIBLE }

        assertEquals("Mã kích hoạt không tồn tại", error.text.toString())
        // After a refusal the activation layout stays up, the info layout stays hidden, and no
        // premium data or token is stored.
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.layout_info).visibility)
        assertNull(UserManager(prefs).getPremiumData())
        assertNull(prefs.getPremiumToken())
    }

    @Test
    fun aCodeInUseElsewhereIsTakenOverWithTheOtpSentToItsAccount() {
        // Marks this code as in use elsewhere on the stub and sets the OTP it will accept, before
        // the screen is opened.
        URL("http://127.0.0.1:18080/control/premium?code=OTHR0001&state=elsewhere&otp=246810").readText()
        val fragment = openPremium()
        val active = fragment.binding.layoutActive
        val reactive = fragment.binding.layoutReactive
        active.etAccount.setText("OTHR0001")
        active.btnSubmit.performClick()
        // 6004: the account the code belongs to is asked for, masked
        awaitMain { reactive.root.visibility == View.VISIBLE }
        // The hint keeps only the first and last digits of the account's number.
        assertEquals("0********8", reactive.etInput.hint.toString())

        reactive.etInput.setText("0912345678")
        reactive.btnSubmit.performClick()
        awaitMain { reactive.otpView.visibility == View.VISIBLE }
        assertEquals("Mã OTP đã được gửi đến thiết bị của bạn", reactive.tvTitleOTP.text.toString())

        // A wrong OTP first: its message is shown and still no premium token is stored.
        reactive.otpView.setText("111111")
        reactive.btnSubmit.performClick()
        awaitMain { reactive.tvMsg.visibility == View.VISIBLE }
        assertEquals("Mã OTP không chính xác", reactive.tvMsg.text.toString())
        assertNull(prefs.getPremiumToken())

        // The OTP the stub was told to accept: the info layout replaces the form, the user is
        // premium and the code is kept as the activation code.
        reactive.otpView.setText("246810")
        reactive.btnSubmit.performClick()
        awaitMain { fragment.binding.layoutInfo.root.visibility == View.VISIBLE }
        assertTrue(fragment.binding.layoutInfo.tvInfo.text.contains("VTVgo Premium"))
        assertTrue(UserManager(prefs).isPremium())
        assertEquals("OTHR0001", prefs.getActivationCode())
    }
}
