/*
 * Wraps an already inflated package-info panel with its info text and its clear and back buttons.
 * bind takes the root the caller found, and the three lookups run once at construction.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import vn.galvalix.vtvgo.R

/** View binding of `layout_info` (hand-written): the active package. */
class LayoutInfoBinding private constructor(private val rootView: View) : ViewBinding {
    val tvInfo: TextView = rootView.findViewById(R.id.tvInfo)
    val btnClear: Button = rootView.findViewById(R.id.btnClear)
    val btnBack: Button = rootView.findViewById(R.id.btnBack)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = LayoutInfoBinding(view)
    }
}
