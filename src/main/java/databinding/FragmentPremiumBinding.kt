/*
 * Binds the premium screen as three nested panel bindings, for the activation form, the package
 * info and the re-activation flow. inflate creates the tree and hands it to bind. bind finds each
 * panel by id under the root and wraps it with that panel's own bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import vn.galvalix.vtvgo.R

/** View binding of `fragment_premium` (hand-written): its three panels. */
class FragmentPremiumBinding private constructor(
    private val rootView: View,
    val layoutActive: LayoutActiveBinding,
    val layoutInfo: LayoutInfoBinding,
    val layoutReactive: LayoutReactiveBinding
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflater.inflate(R.layout.fragment_premium, parent, attachToParent))

        /**
         * Each panel id must resolve under view. The nested bind functions take a non-null View,
         * so a missing panel makes this call fail.
         */
        @JvmStatic
        fun bind(view: View) = FragmentPremiumBinding(
            view,
            LayoutActiveBinding.bind(view.findViewById(R.id.layout_active)),
            LayoutInfoBinding.bind(view.findViewById(R.id.layout_info)),
            LayoutReactiveBinding.bind(view.findViewById(R.id.layout_reactive))
        )
    }
}
