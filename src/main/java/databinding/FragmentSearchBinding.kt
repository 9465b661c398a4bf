/*
 * Binds the search screen: the query field, the result tabs, a keyword panel with popular and
 * recent lists and their headings, the results list and an empty-state label. The properties are
 * initialised in declaration order while the constructor runs, so every lookup happens once at
 * creation. inflate is the only way to get an instance.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import vn.galvalix.vtvgo.R

/** View binding of `fragment_search` (hand-written). */
class FragmentSearchBinding private constructor(private val rootView: View) : ViewBinding {
    val etSearch: EditText = rootView.findViewById(R.id.etSearch)
    val tabs: TabLayout = rootView.findViewById(R.id.tabs)
    val containerKeywords: View = rootView.findViewById(R.id.containerKeywords)
    val tvPopular: TextView = rootView.findViewById(R.id.tvPopular)
    val rvPopular: RecyclerView = rootView.findViewById(R.id.rvPopular)
    val tvRecent: TextView = rootView.findViewById(R.id.tvRecent)
    val rvRecent: RecyclerView = rootView.findViewById(R.id.rvRecent)
    val rvResults: RecyclerView = rootView.findViewById(R.id.rvResults)
    val tvEmpty: TextView = rootView.findViewById(R.id.tvEmpty)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            FragmentSearchBinding(inflater.inflate(R.layout.fragment_search, parent, attachToParent))
    }
}
