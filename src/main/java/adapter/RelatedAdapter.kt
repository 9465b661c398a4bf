/*
 * Binds a RecyclerView whose rows are single TextViews to a mutable list of ItemChannel. setItems
 * replaces the contents and redraws every row, and a tap passes the row's item to the listener.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.model.channel.service.Channel
import vn.galvalix.vtvgo.model.digitalchannel.ItemChannel
import vn.galvalix.vtvgo.model.vod.services.Video

/** The player's related row in fullscreen: live channels or videos, each by its name. */
class RelatedAdapter(
    private val items: ArrayList<ItemChannel>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<RelatedAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: ItemChannel)
    }

    /**
     * The inflated row is itself the TextView, so the holder keeps it directly as title.
     */
    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    fun setItems(newItems: MutableList<ItemChannel>) {
        /**
         * The list given to the constructor is cleared and refilled in place, so any caller
         * holding that same list sees the change.
         */
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_related, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // An item that is neither a channel value nor a video gets a null title but still reports
        // its taps.
        holder.title.text = when (item) {
            is Channel.Value -> item.displayName
            is Video -> item.vodTitle
            else -> null
        }
        holder.title.setOnClickListener { listener.onItemClick(item) }
    }

    override fun getItemCount() = items.size
}
