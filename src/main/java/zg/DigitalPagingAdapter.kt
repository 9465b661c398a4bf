package zg

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingDataAdapter
import entity.EpgEvent
import fragments.VideoRowAdapter
import vn.galvalix.vtvgo.presenter.PlayerViewModel
import vn.galvalix.vtvgo.presenter.common.model.ItemModel
import vn.galvalix.vtvgo.presenter.ui.digital.model.Category

/**
 * The digital page: one row per digital channel, page by page, with the channel's categories
 * (the whole channel first). A row asks [listener] for its categories when shown, and leaves the
 * page when it has none; its title opens the channel.
 */
class DigitalPagingAdapter<T : EpgEvent>(
    private val context: Context,
    private val playerViewModel: PlayerViewModel,
    private val listener: DigitalItemListener<T>
) : PagingDataAdapter<ItemModel, VideoRowAdapter.Companion.RowHolder>(VideoRowAdapter.byId { it.id }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VideoRowAdapter.Companion.RowHolder.create(parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VideoRowAdapter.Companion.RowHolder, position: Int) {
        val row = getItem(position)?.data as? EpgEvent ?: return
        val channel = row as T
        holder.title.text = row.channel.channelName
        holder.title.setOnClickListener { listener.onMainItemOpened(channel) }
        val categories = VideoRowAdapter<Category>({ it.getTitle() }) {
            listener.onItemClick(it, holder.bindingAdapterPosition)
        }
        holder.items.adapter = categories
        categories.follow(context as LifecycleOwner, row.getCategoryResult(), { listener.onMainItemFocused(channel) }) {
            listener.onChannelSelected(channel)
        }
    }
}
