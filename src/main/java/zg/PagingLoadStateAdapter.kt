/*
 * A footer for a paged list made of one ProgressBar row built in code. It animates only while the
 * next page is Loading.
 */
package zg

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/** The footer of a paged list: a spinner while the next page loads. */
class PagingLoadStateAdapter : LoadStateAdapter<PagingLoadStateAdapter.ViewHolder>() {
    class ViewHolder(val progress: ProgressBar) : RecyclerView.ViewHolder(progress)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) = ViewHolder(
        ProgressBar(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: ViewHolder, loadState: LoadState) {
        // By default LoadStateAdapter shows the footer only while Loading or after an Error. On
        // Error the bar therefore stays in view but stops spinning.
        holder.progress.isIndeterminate = loadState is LoadState.Loading
    }
}
