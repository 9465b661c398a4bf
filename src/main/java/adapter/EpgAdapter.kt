package adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import epg.EpgItem
import jh.ChannelInfo
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.presenter.ui.live.viewmodel.LiveViewModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A day's guide of the live tab. The current programme is the replay the view model plays, else
 * the one selected, else the one on air; the next and previous ones are counted from it. A tap
 * hands the programme to the view model.
 */
class EpgAdapter(val list: ArrayList<EpgItem>, private val liveViewModel: LiveViewModel) :
    RecyclerView.Adapter<EpgAdapter.Holder>() {

    private var selectedId: Long? = null
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.US)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val time: TextView = view.findViewById(R.id.tvTime)
        val title: TextView = view.findViewById(R.id.tvTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.layout_epg_holder, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.time.text = timeFormat.format(item.startTime)
        holder.title.text = item.title
        val current = position == currentIndex()
        holder.title.setTypeface(null, if (current) Typeface.BOLD else Typeface.NORMAL)
        holder.title.setTextColor(
            ContextCompat.getColor(holder.itemView.context, if (current) R.color.colorPrimary else R.color.title_item)
        )
        holder.itemView.setOnClickListener { liveViewModel.onEpgSelected(item) }
    }

    fun refresh(items: List<EpgItem>) {
        list.clear()
        list.addAll(items)
        notifyDataSetChanged()
    }

    /** No programme selected: the one on air is current again. */
    fun clear() {
        selectedId = null
        notifyDataSetChanged()
    }

    fun select(id: Long) {
        selectedId = id
        notifyDataSetChanged()
    }

    fun selectedItem(): EpgItem? = list.getOrNull(currentIndex())

    fun liveItem(): EpgItem? = list.firstOrNull { it.isLiveNow }

    fun nextItem(): EpgItem? = list.getOrNull(currentIndex() + 1)?.takeIf { currentIndex() >= 0 }

    fun previousItem(): EpgItem? = if (currentIndex() > 0) list[currentIndex() - 1] else null

    /** The next programme has come on air: it shows as the current one. */
    fun focusNextItem() = notifyDataSetChanged()

    private fun currentIndex(): Int {
        val replay = (liveViewModel.getContentInfo().value as? ChannelInfo.TsChannelInfo)?.id
        val playing = list.indexOfFirst { it.videoId == replay }
        if (playing >= 0) return playing
        val selected = list.indexOfFirst { it.videoId == selectedId }
        return if (selected >= 0) selected else list.indexOfFirst { it.isLiveNow }
    }
}
