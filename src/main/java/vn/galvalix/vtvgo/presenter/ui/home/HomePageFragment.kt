/*
 * Shows the home page as a vertical paged list and turns taps on its items into playback or
 * navigation. Paging data from the fragment's own view model is submitted to an adapter that also
 * holds the activity-scoped player view model, and taps on live and VOD items start playback
 * through that player view model. Swipe-to-refresh reloads the adapter. A load-state listener
 * shows the progress bar, ends the refresh indicator and reports errors. setupContent runs in
 * onViewCreated because it attaches the adapter and observers to the view lifecycle.
 */
package vn.galvalix.vtvgo.presenter.ui.home

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.BaseFragment

import channels.ChannelSection
import channels.LiveSection

import com.squareup.moshi.Moshi

import dagger.hilt.android.AndroidEntryPoint

import databinding.HomePageBinding

import entity.EpgEvent

import extensions.addLoadStateListener
import homeitems.HomeItem

import homelist.HomeAdapter
import homelist.HomeItemListener

import javax.inject.Inject

import vn.galvalix.vtvgo.model.url.stream.ContentType
import vn.galvalix.vtvgo.presenter.PlayerViewModel
import vn.galvalix.vtvgo.presenter.ui.digital.model.Category
import vn.galvalix.vtvgo.presenter.ui.digital.model.DChannelDTOJsonAdapter
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig
import vn.galvalix.vtvgo.presenter.ui.home.viewmodel.HomePageViewModel

import vod.VodItem

@AndroidEntryPoint
class HomePageFragment :
    BaseFragment<HomePageBinding>(),
    HomeItemListener<EpgEvent> {

    private val homeViewModel: HomePageViewModel by viewModels()
    /**
     * Scoped to the host activity, so this fragment and other fragments of that activity use the
     * same player view model instance.
     */
    private val channelViewModel: PlayerViewModel by activityViewModels()

    @Inject
    lateinit var moshi: Moshi

    /**
     * Created on first access, which is in setupContent, and the fragment passes itself as the
     * item listener.
     */
    private val adapter: HomeAdapter<EpgEvent> by lazy {
        HomeAdapter(
            hostActivity,
            channelViewModel,
            this@HomePageFragment
        )
    }

    override fun inflateBinding(): HomePageBinding = HomePageBinding.inflate(layoutInflater)


    override fun onMoreClick(mainItem: EpgEvent) {
    }

    override fun onMainItemClick(mainItem: EpgEvent) {

    }

    override fun onChannelClick(channel: EpgEvent) {
    }

    override fun onItemClick(item: HomeItem, position: Int) {
        when (item) {
            is LiveSection.Item -> {
                // Live items play their stream URL directly, tagged "home_live".
                channelViewModel.playMedia(
                    MediaConfig(item.streamUrl, ContentType.LIVE, "home_live"),
                    item.title
                )
            }

            is VodItem -> {
                // If findByValue returns null for the item's contentType, playback falls back to
                // VOD. The item id, not a URL, is the media reference here.
                val type = ContentType.findByValue(item.contentType)
                channelViewModel.playMedia(
                    MediaConfig(
                        item.id,
                        type ?: ContentType.VOD,
                        "home_vod"
                    ),
                    item.title
                )
            }

            // Categories are not opened from here.
            is Category -> {
            }
            is ChannelSection.Item -> {
                // Opens the channel EPG screen with the channel as a JSON string. An EpgEvent is
                // built from the item's id and title, converted to a channel DTO and serialized
                // with the injected Moshi.
                findNavController().navigate(
                    PlayCommand.toChannelEpg(
                        DChannelDTOJsonAdapter(moshi).toJson(
                            EpgEvent(item.channelId, item.channelTitle).toChannelDto()
                        )
                    )
                )

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setViewModel(channelViewModel)
        setupRefresh()
        setupContent()
    }

    private fun setupRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            adapter.refresh()
        }
    }

    private fun setupContent() {

        binding.recyclerView.layoutManager =
            LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        // The full-screen spinner appears only while a refresh runs with no items loaded yet. A
        // pull-to-refresh over existing items shows only the swipe indicator.
        adapter.addLoadStateListener(viewLifecycleOwner) { loadStates ->
            binding.prgLoading.isVisible =
                loadStates.refresh is LoadState.Loading && adapter.snapshot().isEmpty()

            // Any finished refresh, whether it succeeded or failed, ends the swipe indicator
            // started in setupRefresh. A failed load is reported with a message; the swipe
            // retries it.
            if (loadStates.refresh !is LoadState.Loading) {
                binding.swipeRefreshLayout.isRefreshing = false
                // Prepend is checked first, then append, then refresh, and the first error found
                // is used. Only whether an error exists decides if the message is shown.
                val errorState =
                    loadStates.prepend as? LoadState.Error
                        ?: loadStates.append as? LoadState.Error
                        ?: loadStates.refresh as? LoadState.Error
                if (errorState != null) showLoadError()
            }
        }

        // Each PagingData emission replaces the adapter's content. It is tied to the view
        // lifecycle, so submission stops when the view is destroyed.
        homeViewModel.pagingData.observe(viewLifecycleOwner) {
            adapter.submitData(
                lifecycle = this@HomePageFragment.viewLifecycleOwner.lifecycle,
                it
            )
        }
    }
}
