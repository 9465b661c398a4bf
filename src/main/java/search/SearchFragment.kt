package search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import vn.galvalix.vtvgo.presenter.ui.search.viewmodel.SearchViewModel

/**
 * The search overlay of the main screen. Its view model reads the first key from the "search_key"
 * argument; a later key comes through [updateSearchKey].
 */
@AndroidEntryPoint
class SearchFragment : Fragment() {
    private val viewModel: SearchViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    fun updateSearchKey(key: String) {
        viewModel.search(key)
    }
}
