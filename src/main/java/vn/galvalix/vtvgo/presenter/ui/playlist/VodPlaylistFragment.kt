/*
 * Shows a paged list of videos and plays the one the user taps. Pages come from the fragment's own
 * playlist view model and are passed to the adapter. The adapter's load states drive the shimmer
 * placeholder, the swipe spinner, error messages and the toolbar title. A tap sends a MediaConfig
 * to the player view model, which belongs to the activity and is also bound to the layout.
 */
package vn.galvalix.vtvgo.presenter.ui.playlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import extensions.addLoadStateListener
import utils.DeviceUtils
import utils.DeviceType
import databinding.FragmentVodPlaylistBinding
import vn.galvalix.vtvgo.model.url.stream.ContentType
import vn.galvalix.vtvgo.model.vod.services.Video
import vn.galvalix.vtvgo.presenter.MainActivity
import vn.galvalix.vtvgo.presenter.PlayerViewModel
import base.BaseFragment
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig
import vn.galvalix.vtvgo.presenter.ui.playlist.adapter.VodPlaylistAdapter
import vn.galvalix.vtvgo.presenter.ui.playlist.viewmodel.VodPlaylistViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VodPlaylistFragment : BaseFragment<FragmentVodPlaylistBinding>(),
    VodPlaylistAdapter.OnVideoClickListener {

    private val playlistViewModel: VodPlaylistViewModel by viewModels()
    /**
     * Scoped to the activity, so the fragment and its host share one player.
     */
    val playerViewModel: PlayerViewModel by activityViewModels()

    /**
     * Built on first use in setupList; its span count, 2 on tablets and 1 otherwise, matches the
     * layout manager chosen there.
     */
    private val adapter by lazy {
        VodPlaylistAdapter(
            hostActivity,
            this,
            spanCount = if (DeviceUtils.getDeviceType() == DeviceType.TABLET) 2 else 1
        )
    }


    override fun inflateBinding(): FragmentVodPlaylistBinding {
        return FragmentVodPlaylistBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items already in the menu, so this screen shows no options.
        menu.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRefresh()
        setupList()
        binding.viewModel = playerViewModel
    }

    private fun setupRefresh() {
        binding.swipeRefresh.setOnRefreshListener { onRefreshRequested() }
    }

    private fun onRefreshRequested() {
        // Paging restarts from the first page, and the load-state listener stops the spinner once
        // refresh leaves Loading.
        adapter.refresh()
    }


    private fun setupList() {
        with(binding.recyclerView) {
            layoutManager = if (DeviceUtils.getDeviceType() == DeviceType.TABLET) {
                GridLayoutManager(context, 2)
            } else {
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            }
            adapter = this@VodPlaylistFragment.adapter
        }
        // The shimmer shows only while a refresh loads with nothing on screen, so a
        // pull-to-refresh over loaded items shows the spinner alone.
        adapter.addLoadStateListener(viewLifecycleOwner) { loadState ->
            binding.shimmerLoading.visibility =
                if (loadState.refresh is LoadState.Loading && adapter.snapshot().isEmpty()) View.VISIBLE else View.GONE
            if (loadState.refresh !is LoadState.Loading) {
                binding.swipeRefresh.isRefreshing = false

                // Append is checked before prepend and refresh, so even when several have failed,
                // only one error is shown.
                when {
                    loadState.append is LoadState.Error -> {
                        val errorState = loadState.append as LoadState.Error
                        showLoadError()
                    }

                    loadState.prepend is LoadState.Error -> {
                        val errorState = loadState.prepend as LoadState.Error
                        showLoadError()
                    }

                    loadState.refresh is LoadState.Error -> {
                        val errorState = loadState.refresh as LoadState.Error
                        showLoadError()
                    }
                }
            }

            // The title comes from the first loaded video: its channel name when getIsDigital()
            // returns false, otherwise its playlist name, a null result included.
            if (adapter.snapshot().isNotEmpty()) {
                (hostActivity as MainActivity).setToolbarTitle(
                    if (playlistViewModel.getIsDigital() == false) {
                        adapter.snapshot()[0]?.channelName
                    } else adapter.snapshot()[0]?.vodPlaylistName
                )
            }
        }

        playlistViewModel.getVideos().observe(viewLifecycleOwner) {
            // Passing the view lifecycle lets paging stop when the view is destroyed.
            adapter.submitData(viewLifecycleOwner.lifecycle, it)
        }
    }

    override fun onVideoClicked(video: Video) {
        // An unknown vodType falls back to VOD.
        playerViewModel.play(
            MediaConfig(
                videoId = video.vodId.toLong(),
                contentType =
                ContentType.findByValue(video.vodType) ?: ContentType.VOD,
                tag = "playlist"
            ), contentClass = video.contentClass
        )
    }

}
