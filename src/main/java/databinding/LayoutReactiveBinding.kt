/*
 * Wraps an already inflated re-activation panel: an input field and submit button, a message line
 * and loading view, and the OTP field with its heading and a resend button in its own container.
 * bind is the only entry, and the properties are looked up once, in declaration order, at
 * construction.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import vn.galvalix.vtvgo.R

/** View binding of `layout_reactive` (hand-written): re-activation by an OTP. */
class LayoutReactiveBinding private constructor(private val rootView: View) : ViewBinding {
    val tvTitle: TextView = rootView.findViewById(R.id.tvTitle)
    val etInput: EditText = rootView.findViewById(R.id.etInput)
    val btnSubmit: Button = rootView.findViewById(R.id.btnSubmit)
    val tvMsg: TextView = rootView.findViewById(R.id.tvMsg)
    val loading: View = rootView.findViewById(R.id.loading)
    /**
     * Typed as EditText, so whatever widget the layout uses for the OTP must extend EditText or
     * this lookup's cast fails.
     */
    val otpView: EditText = rootView.findViewById(R.id.otpView)
    val tvTitleOTP: TextView = rootView.findViewById(R.id.tvTitleOTP)
    val containerResend: View = rootView.findViewById(R.id.containerResend)
    val btnResend: Button = rootView.findViewById(R.id.btnResend)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = LayoutReactiveBinding(view)
    }
}
