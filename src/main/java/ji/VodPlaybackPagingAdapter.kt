/*
 * Binds paged Video items into rows showing a title and a formatted view count. A tap hands the
 * video to the view model's playRelatedVideo. The activity serves as the inflater's context.
 */
package ji

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import utils.NumberUtils
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.model.vod.services.Video
import vn.galvalix.vtvgo.presenter.ui.vodplayback.viewmodel.VodPlaybackViewModel

/** The related videos under the VOD detail, paged; a tap plays the video. */
class VodPlaybackPagingAdapter(
    private val activity: Activity,
    private val viewModel: VodPlaybackViewModel,
    private val spanCount: Int
) : PagingDataAdapter<Video, VodPlaybackPagingAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_video_title)
        val info: TextView = view.findViewById(R.id.tv_video_info)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(activity).inflate(R.layout.item_vod_related, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item is a placeholder for a page not loaded yet, so the row is left unbound.
        val video = getItem(position) ?: return
        holder.title.text = video.vodTitle
        // NumberUtils.formatCount turns vodView into the displayed count, followed by the
        // Vietnamese word for views.
        holder.info.text = "${NumberUtils.formatCount(video.vodView)} lượt xem"
        holder.itemView.setOnClickListener { viewModel.playRelatedVideo(video) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Video>() {
            override fun areItemsTheSame(oldItem: Video, newItem: Video) = oldItem.vodId == newItem.vodId
            // Rows match by vodId. Contents are equal only when id, title and view count all
            // match, so a new view count redraws the row but changes to other fields do not.
            override fun areContentsTheSame(oldItem: Video, newItem: Video) = oldItem.vodId == newItem.vodId &&
                oldItem.vodTitle == newItem.vodTitle && oldItem.vodView == newItem.vodView
        }
    }
}
