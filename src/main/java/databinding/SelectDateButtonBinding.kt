/*
 * Binds three child views of a view that already holds the merged layout, so there is no inflate.
 * bind looks up bg, imgIcon and txtText inside the view and keeps that view as the root.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import vn.galvalix.vtvgo.R

/** Views of select_date_button.xml, merged into the button itself. */
class SelectDateButtonBinding private constructor(
    private val rootView: View,
    val bg: LinearLayout,
    val imgIcon: ImageView,
    val txtText: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = SelectDateButtonBinding(
            view, view.findViewById(R.id.bg), view.findViewById(R.id.imgIcon), view.findViewById(R.id.txtText)
        )
    }
}
