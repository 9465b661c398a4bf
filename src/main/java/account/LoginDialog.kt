/*
 * Shows the sign-in form and sends the trimmed phone number and the untrimmed password to
 * AccountManager.login, which stores the account and the access token when sign-in succeeds. While
 * the call runs, the button is disabled and the progress bar shows, and both are reset once an
 * answer arrives.
 */
package account

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import common.Result2
import kotlinx.coroutines.launch
import vn.galvalix.vtvgo.R

/**
 * Sign-in with a phone number and password. Only a successful sign-in is reported to the
 * callback (then the dialog closes); a refusal is shown in the dialog, which stays open.
 */
class LoginDialog @JvmOverloads constructor(
    @Suppress("UNUSED_PARAMETER") activity: Activity? = null,
    private val callback: LoginCallback? = null
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_login, container, false)
        val phone = view.findViewById<EditText>(R.id.etPhone)
        val password = view.findViewById<EditText>(R.id.etPassword)
        val error = view.findViewById<TextView>(R.id.tvError)
        val loading = view.findViewById<ProgressBar>(R.id.loading)
        val submit = view.findViewById<Button>(R.id.btnLogin)
        submit.setOnClickListener {
            // The button is disabled before the coroutine starts, so a second tap cannot start
            // another login while one is running.
            submit.isEnabled = false
            loading.visibility = View.VISIBLE
            error.visibility = View.GONE
            // The coroutine belongs to the view's lifecycle, so it is cancelled if the view is
            // destroyed before the server answers, and the view updates after login then do not
            // run.
            viewLifecycleOwner.lifecycleScope.launch {
                val result = AccountManager.getInstance()
                    .login(requireContext(), phone.text.toString().trim(), password.text.toString())
                loading.visibility = View.GONE
                submit.isEnabled = true
                when (result) {
                    is Result2.Success -> {
                        // The dialog is dismissed before the callback fires. Allowing state loss
                        // lets it close even if the host has already saved its state. The callback
                        // then receives the account that login has just stored.
                        dismissAllowingStateLoss()
                        callback?.onResult(true, result.value)
                    }
                    is Result2.Failure -> {
                        // The exception's message fills the format argument of login_failed and
                        // can be null when the exception carries none.
                        error.text = getString(R.string.login_failed, result.exception.message)
                        error.visibility = View.VISIBLE
                    }
                }
            }
        }
        return view
    }

    fun showDialog(fragmentManager: FragmentManager) {
        // The dialog is shown under TAG, so the fragment manager can find it again by that tag.
        show(fragmentManager, TAG)
    }

    companion object {
        const val TAG = "login_dialog"
    }
}
