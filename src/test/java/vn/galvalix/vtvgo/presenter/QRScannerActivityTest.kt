/*
 * Tests QRScannerActivity's three ways of entering a Smart TV code. A code passed in the
 * code_active extra is submitted at once. An empty extra leaves the PIN field for typing. The scan
 * button asks for the camera through TedPermission. The stub server answers the TV sign-in, and a
 * stored access token decides the outcome: a success toast and finish, or a refusal that shows the
 * result text and keeps the activity open.
 */
package vn.galvalix.vtvgo.presenter

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import com.gun0912.tedpermission.TedPermissionActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import utils.SharedPrefUtils
import utils.UserManager
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.testing.StubServerProcess
import vn.galvalix.vtvgo.testing.awaitMain

/** The Smart TV code of MainActivity's `code_active` extra, through the stub's TV sign-in. */
@RunWith(RobolectricTestRunner::class)
class QRScannerActivityTest {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StubServerProcess.ensureStarted(18080)
        // Android creates the manifest's providers when the process starts; Robolectric does not
        Robolectric.setupContentProvider(TedPermissionProvider::class.java)
    }

    /**
     * setup() runs onCreate with the extra already present, so a non-empty code is handled before
     * open returns.
     */
    private fun open(code: String) = Robolectric.buildActivity(
        QRScannerActivity::class.java, Intent(app, QRScannerActivity::class.java).putExtra("code_active", code)
    ).setup().get()

    @Test
    fun theCodeOfTheExtraSignsTheTvIn() {
        // A stored access token makes the user signed in, which the stub accepts.
        UserManager(SharedPrefUtils(app)).setAccessToken("token-0912345678")

        val activity = open("ab12cd")

        // Sign-in finishes asynchronously; the activity closes itself on success.
        awaitMain { activity.isFinishing }
        assertEquals("Kết nối SmartTV thành công!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyCodeWaitsForThePinAndAGuestsCodeIsRefused() {
        val activity = open("")
        val result = activity.findViewById<View>(R.id.textResult)
        val loading = activity.findViewById<View>(R.id.pinCodeLoading)

        // With an empty code nothing is sent: neither the loading view nor the result is shown.
        assertEquals(View.GONE, loading.visibility)
        assertEquals(View.GONE, result.visibility)
        assertFalse(activity.isFinishing)

        // a six-character PIN is sent at once; the stub refuses a guest
        activity.findViewById<EditText>(R.id.pinView).setText("AB12CD")
        // The stub's refusal shows the result view and hides the loading view again, and the
        // activity stays open.
        awaitMain { result.visibility == View.VISIBLE }
        assertEquals(View.GONE, loading.visibility)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aRefusedCameraLeavesThePinToType() {
        val activity = open("")
        val pin = activity.findViewById<EditText>(R.id.pinView)
        activity.findViewById<View>(R.id.scanCodeButton).performClick()
        // While the scan is requested, the PIN field stops taking focus.
        assertFalse(pin.isFocusable)

        // the camera is asked for on TedPermission's screen, and refused there
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        // The TedPermission activity is built from the intent the scanner started, and the camera
        // is reported as denied directly through onRequestPermissionsResult.
        Robolectric.buildActivity(TedPermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            .onRequestPermissionsResult(
                TedPermissionActivity.REQ_CODE_PERMISSION_REQUEST, arrayOf(Manifest.permission.CAMERA),
                intArrayOf(PackageManager.PERMISSION_DENIED)
            )
        // After the denial, the PIN field is focusable again and its container is shown.
        awaitMain { pin.isFocusable }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.inputCodeContainer).visibility)
    }
}
