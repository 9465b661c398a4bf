/*
 * Gives the VOD playlist screen typed access to its list, a shimmer loading view and a
 * pull-to-refresh container, plus a PlayerViewModel slot. Both inflate and bind reach the private
 * constructor, which finds the three views once. The view model is only stored and read back.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import vn.galvalix.vtvgo.R;
import vn.galvalix.vtvgo.presenter.PlayerViewModel;

/** Views of fragment_vod_playlist.xml and its variables (written by hand: no data-binding generator runs here). */
public final class FragmentVodPlaylistBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final RecyclerView recyclerView;
    /**
     * Typed as a plain View, so any shimmer-specific call needs a cast by the caller.
     */
    @NonNull public final View shimmerLoading;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    /**
     * Null until setViewModel is called, and it changes no view when set.
     */
    private PlayerViewModel viewModel;

    private FragmentVodPlaylistBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.shimmerLoading = rootView.findViewById(R.id.shimmerLoading);
        this.swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
    }

    @Override @NonNull public View getRoot() { return rootView; }

    public PlayerViewModel getViewModel() { return viewModel; }

    public void setViewModel(PlayerViewModel viewModel) { this.viewModel = viewModel; }

    @NonNull
    public static FragmentVodPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        return new FragmentVodPlaylistBinding(inflater.inflate(R.layout.fragment_vod_playlist, null, false));
    }

    @NonNull
    public static FragmentVodPlaylistBinding bind(@NonNull View view) { return new FragmentVodPlaylistBinding(view); }
}
