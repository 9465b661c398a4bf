/*
 * Shows a paged, vertical list of EpgEvent rows and turns the list's callbacks into navigation,
 * playback and category loading. DigitalPageViewModel supplies the paging data, which is submitted
 * to DigitalPagingAdapter. A load-state listener drives the progress bar, the swipe-refresh
 * indicator and error reporting. Pull-to-refresh reloads through the same adapter.
 */
package vn.galvalix.vtvgo.presenter.ui.digital

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import extensions.addLoadStateListener
import playback.PlayCommand
import databinding.FragmentDigitalPageBinding
import base.BaseFragment
import vn.galvalix.vtvgo.model.Resource
import entity.EpgEvent
import utils.AppLogger
import vn.galvalix.vtvgo.model.url.stream.ContentType
import vn.galvalix.vtvgo.presenter.MainActivity
import vn.galvalix.vtvgo.presenter.PlayerViewModel
import vn.galvalix.vtvgo.presenter.ui.digital.model.Category
import vn.galvalix.vtvgo.presenter.ui.digital.viewmodel.DigitalPageViewModel
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig
import zg.DigitalItemListener
import zg.DigitalPagingAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DigitalPageFragment : BaseFragment<FragmentDigitalPageBinding>(), DigitalItemListener<EpgEvent> {
    private val playerViewModel by activityViewModels<PlayerViewModel>()

    /**
     * Built on first use, which is inside observeData, and then kept for the fragment's lifetime.
     */
    private val pagingAdapter by lazy {
        DigitalPagingAdapter<EpgEvent>(hostActivity, playerViewModel, this)
    }

    private val digitalPageViewModel: DigitalPageViewModel by viewModels()

    override fun inflateBinding(): FragmentDigitalPageBinding = FragmentDigitalPageBinding.inflate(layoutInflater)

    private fun setupPullToRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            pagingAdapter.refresh()
        }
    }

    /**
     * The centre spinner shows only while a refresh is loading and the list is empty. The first
     * load shows it; a refresh of a filled list shows only the swipe indicator.
     */
    private fun observeData() {
        // Paging state management
        pagingAdapter.addLoadStateListener(viewLifecycleOwner) { loadState ->
            binding.prgLoading.visibility = if (loadState.refresh is LoadState.Loading && pagingAdapter.snapshot().isEmpty()) View.VISIBLE else View.GONE

            // Update refreshing state
            if (loadState.refresh !is LoadState.Loading) {
                // Cleared once a refresh stops loading, whether it succeeded or failed.
                binding.swipeRefresh.isRefreshing = false

                // A load error is reported with a message; the swipe retries it
                when {
                    // An error on any of the three load directions reports the same message.
                    loadState.prepend is LoadState.Error ||
                    loadState.append is LoadState.Error ||
                    loadState.refresh is LoadState.Error -> showLoadError()

                    else -> Unit
                }
            }
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false)
            adapter = pagingAdapter
        }
        // Paging data is submitted against the view lifecycle, so collection stops when the view
        // is destroyed.
        digitalPageViewModel.getPagingLiveData().observe(viewLifecycleOwner) {
            pagingAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        }
    }

    /**
     * Focusing a main item asks the view model to remove that item.
     */
    override fun onMainItemFocused(mainItem: EpgEvent) {
        digitalPageViewModel.removeItem(mainItem)
    }

    override fun onMainItemOpened(mainItem: EpgEvent) {
        (hostActivity as MainActivity).openDigitalChannel(mainItem.channel)
    }

    /**
     * A null value or any result other than Success starts a load, so selecting the channel again
     * repeats it.
     */
    override fun onChannelSelected(channel: EpgEvent) {
        // Categories load only when the channel's categoryState is not yet Success.
        if (channel.getCategoryResult().value !is Resource.Success) {
            digitalPageViewModel.loadCategoryForChannel(channel)
        }
    }

    /**
     * position indexes the adapter snapshot, whose entry may be null. An all-category Category
     * plays its channel live, using channelId as the video id. Otherwise, a row holding an
     * EpgEvent opens that event's channel.
     */
    override fun onItemClick(item: PlayCommand, position: Int) {
        val theItem = pagingAdapter.snapshot()[position]
        if (item is Category && item.isAllCategory) playerViewModel.playMedia(
            MediaConfig(
                videoId = item.channelId.toLong(),
                contentType = ContentType.LIVE_DIGITAL
            ),
            item.getTitle()
        ) else if (theItem?.data is EpgEvent) {
            (hostActivity as MainActivity).openDigitalChannel((theItem.data as EpgEvent).channel)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.debug("devlog", DigitalPageFragment::class.java.canonicalName + " onCreate()")
        super.onCreate(savedInstanceState)
    }

    /**
     * observeData attaches the adapter and its listener before setupPullToRefresh wires the swipe
     * gesture.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setViewModel(playerViewModel)
        observeData()
        setupPullToRefresh()
    }
}
