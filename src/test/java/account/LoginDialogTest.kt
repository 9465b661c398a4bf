/*
 * Opens the login dialog on a Robolectric FragmentActivity, with the local server on port 18080
 * started before each test, then checks the session through UserManager and AccountManager. One
 * test signs in and expects the callback's account, a dismissed dialog and a matching checkLogin,
 * then logs out and expects checkLogin to report no account. The other sends an empty password and
 * expects an inline error, no callback and no session. Results arrive asynchronously, so each is
 * waited for with awaitMain before asserting.
 */
package account

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.testing.StubServerProcess
import vn.galvalix.vtvgo.testing.awaitMain
import vn.galvalix.vtvgo.testing.submit

/** Sign-in through the login dialog on the stub's sign-in stand-in, the check, sign-out. */
@RunWith(RobolectricTestRunner::class)
class LoginDialogTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up through the app's Hilt entry point at every read rather than kept in a field.
     */
    private val userManager
        get() = EntryPointAccessors.fromApplication(app, AccountManager.Dependencies::class.java).userManager()

    @Before
    fun startStub() = StubServerProcess.ensureStarted(18080)

    private fun showDialog(callback: LoginCallback): LoginDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return LoginDialog(activity, callback).also {
            it.showDialog(activity.supportFragmentManager)
            // submit works on the dialog's view, so the helper waits until that view exists.
            awaitMain { it.view != null }
        }
    }

    @Test
    fun loginKeepsTheSessionAndLogoutClearsIt() {
        var result: Pair<Boolean, Account?>? = null
        val dialog = showDialog { success, account -> result = success to account }

        dialog.submit("0912345678", "secret")
        awaitMain { result != null }

        assertEquals(true, result!!.first)
        assertEquals("0912345678", result!!.second!!.userId)
        assertTrue(userManager.isLoggedIn())
        // A successful sign-in closes the dialog.
        assertFalse(dialog.isAdded)
        var checked: Pair<Boolean, Account?>? = null
        // checked is read straight after this call, so checkLogin must answer before returning. A
        // later answer would leave checked null and fail the !!.
        AccountManager.getInstance().checkLogin(app) { success, account -> checked = success to account }
        assertEquals("0912345678", checked!!.second!!.userId)

        AccountManager.getInstance().logout(app)
        // Logout takes effect asynchronously, so the test waits for it before checking again.
        awaitMain { !userManager.isLoggedIn() }
        AccountManager.getInstance().checkLogin(app) { success, account -> checked = success to account }
        assertEquals(false to null, checked)
    }

    @Test
    fun refusedLoginStaysInTheDialog() {
        var called = false
        val dialog = showDialog { _, _ -> called = true }

        // An empty password must be refused without a callback.
        val view = dialog.submit("0912345678", "")
        val error = view.findViewById<TextView>(R.id.tvError)
        awaitMain { error.visibility == View.VISIBLE }

        assertTrue(error.text.contains("phone and password needed"))
        assertFalse(called)
        assertFalse(userManager.isLoggedIn())
        // A refused sign-in keeps the dialog open so the user can retry.
        assertTrue(dialog.isAdded)
        assertNull(AccountManager.getInstance().currentAccount(app))
    }
}
