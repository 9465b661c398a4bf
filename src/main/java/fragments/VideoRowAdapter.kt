package fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentCategoryBinding
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.model.Resource

/** The first videos of a row (a VOD channel, a digital playlist), side by side; a tap opens one. */
class VideoRowAdapter<T>(private val title: (T) -> String?, private val onClick: (T) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<T> = emptyList()

    fun submit(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }

    /** Shows [result] as it comes, calls [onError] when it fails, and [load] if nothing has come yet. */
    fun follow(owner: LifecycleOwner, result: LiveData<Resource<List<T>>>, onError: () -> Unit, load: () -> Unit) {
        result.removeObservers(owner)
        result.observe(owner) {
            when (it) {
                is Resource.Success -> submit(it.data.orEmpty())
                is Resource.Error -> onError()
                else -> Unit
            }
        }
        if (result.value == null) load()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false)
    ) {}

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = title(item)
        holder.itemView.setOnClickListener { onClick(item) }
    }

    companion object {
        /** A row of a paged page: a title line and its horizontal list of videos. */
        class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.tvTitle)
            val items: RecyclerView = view.findViewById<RecyclerView>(R.id.rvItems).apply {
                layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            }

            companion object {
                fun create(parent: ViewGroup) =
                    RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_row, parent, false))
            }
        }

        /** Rows of a paged page are the same when their ids are. */
        fun <T : Any> byId(id: (T) -> Any?) = object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T) = id(oldItem) == id(newItem)
            override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem === newItem
        }
    }
}

/** A category page's paged rows: a swipe refreshes them; the loading sign shows until the first page. */
fun FragmentCategoryBinding.showRows(adapter: PagingDataAdapter<*, *>) {
    recyclerView.layoutManager = LinearLayoutManager(root.context)
    recyclerView.adapter = adapter
    swipeRefresh.setOnRefreshListener { adapter.refresh() }
    adapter.addLoadStateListener { state ->
        prgLoading.isVisible = state.refresh is LoadState.Loading && adapter.itemCount == 0
        if (state.refresh !is LoadState.Loading) swipeRefresh.isRefreshing = false
    }
}
