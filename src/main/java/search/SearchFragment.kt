/*
 * Connects the search screen's three lists, two content-type tabs and text field to
 * SearchViewModel. Typing hides the results and asks for suggestions. A submitted or tapped
 * keyword fills the field, hides the keyboard and starts the search. searchParams then decides
 * whether results or keywords are shown, and searchResults feeds the paged adapter. A tapped hit
 * plays through the activity-scoped PlayerViewModel. The empty message shows only while the result
 * list is visible and its last refresh failed or loaded nothing.
 */
package search

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSearchBinding
import extensions.addLoadStateListener
import utils.KeyboardUtils
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.model.search.services.SearchResult
import vn.galvalix.vtvgo.model.url.stream.ContentType
import vn.galvalix.vtvgo.presenter.PlayerViewModel
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig
import vn.galvalix.vtvgo.presenter.ui.search.viewmodel.SearchViewModel

/**
 * The search overlay of the main screen (argument `search_key`): popular keywords from the app
 * config, recent searches and, while typing, the stored keys that match; a submitted key shows its
 * hits page by page, videos or programmes by the tab. An empty key searches nothing.
 */
@AndroidEntryPoint
class SearchFragment : BaseFragment<FragmentSearchBinding>() {
    private val viewModel: SearchViewModel by viewModels()
    private val playerViewModel: PlayerViewModel by activityViewModels()
    private val popularAdapter = KeywordAdapter(::search)
    /**
     * Both keyword lists send taps to search, which also writes the key into the field.
     */
    private val recentAdapter = KeywordAdapter(::search)
    private val resultAdapter = SearchResultAdapter(::play)

    override fun inflateBinding() = FragmentSearchBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvPopular.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvPopular.adapter = popularAdapter
        binding.rvRecent.layoutManager = LinearLayoutManager(requireContext())
        binding.rvRecent.adapter = recentAdapter
        binding.rvResults.layoutManager = LinearLayoutManager(requireContext())
        binding.rvResults.adapter = resultAdapter

        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.search_tab_video).setTag(ContentType.VOD))
        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.search_tab_schedule).setTag(ContentType.TS))
        // The listener is added after both tabs. The first tab's automatic selection when it is
        // added therefore never reaches the view model, and setContentType is first called only
        // when the user changes tab.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = viewModel.setContentType(tab.tag as ContentType)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })

        // the key the screen was opened with is already searched by the view model
        viewModel.searchParams.value?.key?.let { binding.etSearch.setText(it) }
        // Only the IME search action is handled. Returning true consumes it even for an empty key,
        // which searches nothing.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            val key = binding.etSearch.text.toString().trim()
            if (key.isNotEmpty()) search(key)
            true
        }
        // This is registered after the initial setText, so that text does not trigger it.
        binding.etSearch.doAfterTextChanged { text ->
            val key = text.toString().trim()
            // Text equal to the key already searched is ignored, for example retyping the last
            // key. Any other change hides the results and, when non-empty, asks for matching
            // stored keys. search() sets the field before the view model's key changes, so this
            // also runs for it, and the searchParams observer has to show the results again.
            if (key == viewModel.searchParams.value?.key) return@doAfterTextChanged
            showResults(false)
            if (key.isNotEmpty()) viewModel.loadSuggestions(key)
        }

        viewModel.popularKeywords.observe(viewLifecycleOwner) { keys ->
            popularAdapter.submitList(keys)
            // The heading hides together with an empty list.
            binding.tvPopular.visibility = if (keys.isEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.recentSearches.observe(viewLifecycleOwner) { keys ->
            recentAdapter.submitList(keys)
            binding.tvRecent.visibility = if (keys.isEmpty()) View.GONE else View.VISIBLE
        }
        // An empty key returns to the keyword lists; any other key shows the results.
        viewModel.searchParams.observe(viewLifecycleOwner) { showResults(it.key.isNotEmpty()) }
        // submitData is bound to the view's lifecycle, so paging work stops with the view.
        viewModel.searchResults.observe(viewLifecycleOwner) { resultAdapter.submitData(viewLifecycleOwner.lifecycle, it) }
        resultAdapter.addLoadStateListener(viewLifecycleOwner) { states ->
            val refresh = states.refresh
            // Nothing to show means the refresh failed, or finished with zero items. For example,
            // NotLoading with itemCount 0 shows the empty text, while Loading hides it.
            val nothing = refresh is LoadState.Error || (refresh is LoadState.NotLoading && resultAdapter.itemCount == 0)
            binding.tvEmpty.visibility =
                if (nothing && binding.rvResults.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    /** Searches [key] again (MainActivity, the overlay already open); an empty key keeps the screen as it is. */
    fun updateSearchKey(key: String) {
        if (key.isNotEmpty()) search(key)
    }

    private fun search(key: String) {
        binding.etSearch.setText(key)
        // setText puts the cursor at the start, so the selection moves it after the last
        // character.
        binding.etSearch.setSelection(key.length)
        KeyboardUtils.hideKeyboard(requireActivity())
        viewModel.search(key)
    }

    private fun showResults(show: Boolean) {
        binding.rvResults.visibility = if (show) View.VISIBLE else View.GONE
        binding.containerKeywords.visibility = if (show) View.GONE else View.VISIBLE
        if (!show) binding.tvEmpty.visibility = View.GONE
    }

    private fun play(item: SearchResult) {
        // A content type the enum does not recognise plays as VOD.
        val type = ContentType.findByValue(item.contentType) ?: ContentType.VOD
        playerViewModel.playMedia(MediaConfig(item.id, type), item.title)
    }
}
