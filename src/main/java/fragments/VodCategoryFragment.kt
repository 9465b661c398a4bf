/*
 * Lists a VOD category's channels as paged rows from the fragment-scoped VodViewModel. Each row is
 * a horizontal VideoRowAdapter of the channel's videos, held in the channel's own LiveData. Rows
 * work as on the digital category page: a row loads only on its first bind, a failed load removes
 * the channel through the view model, and taps go to the activity-scoped PlayerViewModel.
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
import vn.galvalix.vtvgo.model.url.stream.ContentType
import vn.galvalix.vtvgo.presenter.MainAction
import vn.galvalix.vtvgo.presenter.PlayerViewModel
import vn.galvalix.vtvgo.presenter.common.model.ItemModel
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig
import vn.galvalix.vtvgo.presenter.ui.vod.viewmodel.VodViewModel
import vod.VodItem
import vodmodel.VodChannel

/**
 * One VOD category (argument "category_name"): its channels page by page, each with its first
 * videos. A channel without videos leaves the list; a video plays; a channel's title opens its
 * playlist.
 */
@AndroidEntryPoint
class VodCategoryFragment : BaseFragment<FragmentCategoryBinding>() {
    private val vodViewModel: VodViewModel by viewModels()
    private val playerViewModel: PlayerViewModel by activityViewModels()

    override fun inflateBinding(): FragmentCategoryBinding = FragmentCategoryBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ChannelAdapter(viewLifecycleOwner)
        binding.showRows(adapter)
        vodViewModel.items.observe(viewLifecycleOwner) { adapter.submitData(viewLifecycleOwner.lifecycle, it) }
    }

    /**
     * The video's contentType picks the stream type: a value that findByValue cannot match plays
     * as ContentType.VOD, with "vod" passed as the third argument.
     */
    private fun play(video: VodItem) = playerViewModel.play(
        MediaConfig(video.id, ContentType.findByValue(video.contentType) ?: ContentType.VOD, "vod"),
        video.contentClass
    )

    private inner class ChannelAdapter(private val owner: LifecycleOwner) :
        PagingDataAdapter<ItemModel, VideoRowAdapter.Companion.RowHolder>(VideoRowAdapter.byId { it.id }) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VideoRowAdapter.Companion.RowHolder.create(parent)

        override fun onBindViewHolder(holder: VideoRowAdapter.Companion.RowHolder, position: Int) {
            // Placeholders and items that are not VodChannel return early, leaving a recycled
            // holder with its previous title and adapter.
            val channel = getItem(position)?.data as? VodChannel ?: return
            holder.title.text = channel.name
            holder.title.setOnClickListener { playerViewModel.sendAction(MainAction.OpenChannel(channel.id)) }
            val videos = VideoRowAdapter<VodItem>({ it.title }, ::play)
            holder.items.adapter = videos
            // Binding the same channel again replaces its observer rather than adding one;
            // getListVideoOnChannel runs only while channel.liveData holds no value.
            videos.follow(owner, channel.liveData, { vodViewModel.removeItem(channel) }) {
                vodViewModel.getListVideoOnChannel(channel)
            }
        }
    }
}
