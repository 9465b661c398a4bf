/*
 * Shows a paged list of home sections, each row a title above a horizontal strip of cards. The
 * paging library delivers ItemModel pages. onBindViewHolder unwraps each one to a HomeSection,
 * turns its videos into HomeItem objects by the section's type, and hands them to a fresh inner
 * ItemsAdapter. Each card shows one title and reports taps to the listener with the item and its
 * position in the strip. DIFF matches rows by ItemModel id and treats a row as unchanged only
 * while it holds the very same data object.
 */
package homelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import channels.ChannelSection
import channels.LiveSection
import homeitems.HomeItem
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.model.home.HomeSection
import vn.galvalix.vtvgo.presenter.PlayerViewModel
import vn.galvalix.vtvgo.presenter.common.model.ItemModel
import vod.VodItem

/**
 * The home page, page by page: a row per section ([HomeSection] in each [ItemModel]) with its title
 * and its items in a horizontal list; a click on an item goes to [listener].
 */
class HomeAdapter<T>(
    private val context: Context,
    playerViewModel: PlayerViewModel,
    private val listener: HomeItemListener<T>
) : PagingDataAdapter<ItemModel, HomeAdapter.SectionHolder>(DIFF) {

    /**
     * Finds the row's title and nested list once per inflated row, so binding only sets text and
     * an adapter.
     */
    class SectionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_section_title)
        val items: RecyclerView = view.findViewById(R.id.rv_section_items)
    }

    class ItemHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder {
        val holder = SectionHolder(LayoutInflater.from(context).inflate(R.layout.item_home_section, parent, false))
        /**
         * The nested list gets its horizontal layout manager once per holder, so a recycled row
         * keeps it while binding swaps only the adapter.
         */
        holder.items.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        return holder
    }

    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        // A null model (a page not loaded yet) or data that is not a HomeSection returns without
        // touching the views, so the holder keeps whatever it showed before.
        val section = getItem(position)?.data as? HomeSection ?: return
        holder.title.text = section.title
        // The strip's items are rebuilt from the section, with a new adapter, every time the row
        // is bound.
        holder.items.adapter = ItemsAdapter(section.homeItems())
    }

    /**
     * This is an inner class so it can use the outer adapter's context and listener.
     */
    private inner class ItemsAdapter(private val items: List<HomeItem>) : RecyclerView.Adapter<ItemHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_home_card, parent, false) as TextView)

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val item = items[position]
            // Only the three known item kinds have a title. Any other HomeItem sets null, which
            // leaves the card's text empty.
            holder.title.text = when (item) {
                is LiveSection.Item -> item.title
                is VodItem -> item.title
                is ChannelSection.Item -> item.channelTitle
                else -> null
            }
            // bindingAdapterPosition is read when the click happens, so it gives the card's
            // current position in its strip rather than the one at bind time.
            holder.title.setOnClickListener { listener.onItemClick(item, holder.bindingAdapterPosition) }
        }
    }

    companion object {
        /** A section's videos as its kind shows them: live channels, channels, or videos. */
        private fun HomeSection.homeItems(): List<HomeItem> = items.map { video ->
            when (type) {
                "live" -> LiveSection.Item(video.channelId.toLong(), video.title)
                "channel" -> ChannelSection.Item(video.channelId, video.channelName)
                else -> VodItem(
                    video.vodId,
                    title = video.vodTitle,
                    thumb = video.thumb,
                    vodDuration = video.vodDuration,
                    isPremium = video.isPremium,
                    contentClass = video.contentClass,
                    contentType = video.vodType
                )
            }
        }

        /**
         * Contents count as the same only when both models hold the identical data object (===). A
         * reloaded page with an equal but newly built HomeSection therefore rebinds its row.
         */
        private val DIFF = object : DiffUtil.ItemCallback<ItemModel>() {
            override fun areItemsTheSame(oldItem: ItemModel, newItem: ItemModel) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ItemModel, newItem: ItemModel) = oldItem.data === newItem.data
        }
    }
}
