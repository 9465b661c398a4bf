/*
 * Wraps an already inflated activation panel with its title, account field, submit button, error
 * text and loading view. bind is the only entry, and each property finds its view once when the
 * instance is built.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import vn.galvalix.vtvgo.R

/** View binding of `layout_active` (hand-written): the activation-code form. */
class LayoutActiveBinding private constructor(private val rootView: View) : ViewBinding {
    val tvTitle: TextView = rootView.findViewById(R.id.tvTitle)
    val etAccount: EditText = rootView.findViewById(R.id.etAccount)
    val btnSubmit: Button = rootView.findViewById(R.id.btnSubmit)
    val tvError: TextView = rootView.findViewById(R.id.tvError)
    /**
     * Typed only as View, so without a cast just View's methods, such as visibility, are
     * available.
     */
    val loading: View = rootView.findViewById(R.id.loading)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = LayoutActiveBinding(view)
    }
}
