/*
 * Binds the home page's loading spinner, list and pull-to-refresh container under a FrameLayout
 * root, and holds an optional PlayerViewModel. inflate creates the tree and passes it to bind,
 * which casts the root and looks up the three children once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.presenter.PlayerViewModel

/** The views of `home_page` and its `viewModel` variable (written by hand: no binding generator here). */
class HomePageBinding private constructor(
    private val rootView: FrameLayout,
    val prgLoading: ProgressBar,
    val recyclerView: RecyclerView,
    val swipeRefreshLayout: SwipeRefreshLayout
) : ViewBinding {
    /**
     * Null until setViewModel is called; the reference is only held and changes no view.
     */
    var viewModel: PlayerViewModel? = null
        private set

    fun setViewModel(viewModel: PlayerViewModel?) {
        this.viewModel = viewModel
    }

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HomePageBinding =
            bind(inflater.inflate(R.layout.home_page, null, false))

        /**
         * view must be a FrameLayout or the cast throws. The three children are then found beneath
         * it by id.
         */
        @JvmStatic
        fun bind(view: View): HomePageBinding = HomePageBinding(
            view as FrameLayout,
            view.findViewById(R.id.prg_loading),
            view.findViewById(R.id.recycler_view),
            view.findViewById(R.id.swipe_refresh_layout)
        )
    }
}
