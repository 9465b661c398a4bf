/*
 * Shows paged videos as tappable tiles in a grid. onCreateViewHolder inflates each tile and sizes
 * its thumbnail from the screen width and the column count. onBindViewHolder fills the title and
 * sends taps to the listener. Rows are matched across page updates by each video's vodId.
 */
package vn.galvalix.vtvgo.presenter.ui.playlist.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import fragments.VideoRowAdapter
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.model.vod.services.Video

/**
 * A playlist's videos, page by page, in [spanCount] columns (two on tablets); a tap hands the video
 * to [listener].
 */
class VodPlaylistAdapter(
    private val activity: Activity,
    private val listener: OnVideoClickListener,
    private val spanCount: Int
) : PagingDataAdapter<Video, RecyclerView.ViewHolder>(VideoRowAdapter.byId { it.vodId }) {

    interface OnVideoClickListener {
        fun onVideoClicked(video: Video)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_video, parent, false)
        // Makes the tile fill its column, so the tile's width matches the width the thumbnail
        // height below is computed from. For example, 1080 px wide with spanCount 2 gives 1080 / 2
        // * 9 / 16 = 303 px in integer maths.
        view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // a 16:9 picture over the column's width
        view.findViewById<ImageView>(R.id.ivThumb).layoutParams.height =
            activity.resources.displayMetrics.widthPixels / spanCount * 9 / 16
        // The holder keeps no view references, so binding looks up each view again with
        // findViewById.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem gives null while the item's page has not arrived. Such a row is then left as it
        // is.
        val video = getItem(position) ?: return
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = video.vodTitle
        holder.itemView.setOnClickListener { listener.onVideoClicked(video) }
    }
}
