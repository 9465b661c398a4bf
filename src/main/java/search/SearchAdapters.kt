/*
 * Holds the two search list adapters. KeywordAdapter takes whole lists of keyword strings.
 * SearchResultAdapter takes paged SearchResult hits. Each one binds a single row and sends taps to
 * the callback it was built with.
 */
package search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.model.search.services.SearchResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Keywords (popular or recent); a tap searches the keyword. */
class KeywordAdapter(private val onClick: (String) -> Unit) : ListAdapter<String, KeywordAdapter.Holder>(Diff) {
    /**
     * The row layout's root is the TextView itself, so the inflated view is cast straight to it.
     */
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_keyword, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val key = getItem(position)
        holder.text.text = key
        holder.text.setOnClickListener { onClick(key) }
    }

    private object Diff : DiffUtil.ItemCallback<String>() {
        /**
         * A keyword is its own identity: two equal strings are the same item with the same
         * contents.
         */
        override fun areItemsTheSame(a: String, b: String) = a == b
        override fun areContentsTheSame(a: String, b: String) = a == b
    }
}

/** The hits, page by page: title, then channel and, for a programme, its start. */
class SearchResultAdapter(private val onClick: (SearchResult) -> Unit) :
    PagingDataAdapter<SearchResult, SearchResultAdapter.Holder>(Diff) {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvTitle)
        val subtitle: TextView = view.findViewById(R.id.tvSubtitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_result, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A null item is a placeholder for a page not loaded yet, so the row is left unbound.
        val item = getItem(position) ?: return
        holder.title.text = item.title
        // A startTime of 0 or less means there is no start time, as for a video. Otherwise it is
        // read as epoch milliseconds. A programme row then reads channel name, a middle dot, then
        // its start; a hit with neither shows an empty subtitle.
        val start = if (item.startTime > 0) START_FORMAT.format(Date(item.startTime)) else null
        holder.subtitle.text = listOfNotNull(item.channelName, start).joinToString(" · ")
        holder.itemView.setOnClickListener { onClick(item) }
    }

    private object Diff : DiffUtil.ItemCallback<SearchResult>() {
        /**
         * The same hit needs both id and contentType to match, since a video and a programme may
         * share an id. Contents compare only title and start, so a change to the channel name
         * alone does not redraw the row.
         */
        override fun areItemsTheSame(a: SearchResult, b: SearchResult) = a.id == b.id && a.contentType == b.contentType
        override fun areContentsTheSame(a: SearchResult, b: SearchResult) = a.title == b.title && a.startTime == b.startTime
    }

    private companion object {
        /**
         * Locale.ROOT keeps digits the same on any device locale. The pattern formats in the
         * device's default time zone.
         */
        val START_FORMAT = SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.ROOT)
    }
}
