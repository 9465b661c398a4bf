/*
 * Shows a digital category's playlists as a paged vertical list, each row holding its own
 * horizontal VideoRowAdapter. Paging data from the fragment-scoped DigitalViewModel is submitted
 * against the view's lifecycle. Each playlist keeps its video result in its own LiveData, so a row
 * bound again reuses what was already loaded. A row starts loading only on its first bind, and a
 * failed load asks the view model to drop the playlist; playback and opening go through the
 * activity-scoped PlayerViewModel.
 */
package fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingDataAdapter
import base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentCategoryBinding
import entity.Playlist
import vn.galvalix.vtvgo.model.url.stream.ContentType
import vn.galvalix.vtvgo.presenter.MainAction
import vn.galvalix.vtvgo.presenter.PlayerViewModel
import vn.galvalix.vtvgo.presenter.common.model.ItemModel
import vn.galvalix.vtvgo.presenter.ui.digital.viewmodel.DigitalViewModel
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig
import vod.VodItem

/**
 * One category of a digital channel (argument "category", a CategoryDTO), on the digital and VTVE
 * tabs: its playlists page by page, each with its first videos. A playlist without videos leaves
 * the list; a video plays; a playlist's title opens it.
 */
@AndroidEntryPoint
class CategoryChannelsFragment : BaseFragment<FragmentCategoryBinding>() {
    private val digitalViewModel: DigitalViewModel by viewModels()
    private val playerViewModel: PlayerViewModel by activityViewModels()

    override fun inflateBinding(): FragmentCategoryBinding = FragmentCategoryBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter for each view, tied to viewLifecycleOwner, so its video observers end with
        // the view.
        val adapter = PlaylistAdapter(viewLifecycleOwner)
        binding.showRows(adapter)
        digitalViewModel.getPagingLiveData().observe(viewLifecycleOwner) {
            adapter.submitData(viewLifecycleOwner.lifecycle, it)
        }
    }

    private fun play(video: VodItem) =
        playerViewModel.play(MediaConfig(video.id, ContentType.VOD_DIGITAL, "digital"), video.contentClass)

    private inner class PlaylistAdapter(private val owner: LifecycleOwner) :
        PagingDataAdapter<ItemModel, VideoRowAdapter.Companion.RowHolder>(VideoRowAdapter.byId { it.id }) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VideoRowAdapter.Companion.RowHolder.create(parent)

        override fun onBindViewHolder(holder: VideoRowAdapter.Companion.RowHolder, position: Int) {
            // A null placeholder or an item that is not a Playlist returns early, leaving the
            // holder as it was last bound.
            val playlist = getItem(position)?.data as? Playlist ?: return
            holder.title.text = playlist.name
            holder.title.setOnClickListener { playerViewModel.sendAction(MainAction.OpenCategory(playlist.id)) }
            val videos = VideoRowAdapter<VodItem>({ it.title }, ::play)
            holder.items.adapter = videos
            // follow removes earlier observers of this playlist's LiveData for the owner, so
            // binding the same playlist again does not stack observers. load runs only while that
            // LiveData holds no value.
            videos.follow(owner, playlist.getVideoResult(), { digitalViewModel.removeItem(playlist) }) {
                digitalViewModel.loadVideoOnChannel(playlist)
            }
        }
    }
}
