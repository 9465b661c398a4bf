/*
 * Binds the VOD playback screen: the app bar, header background, related-videos list, shimmer
 * placeholder, and the included detail panel wrapped in its own LayoutVodDetailBinding. The
 * constructor, reached only through inflate, finds each view once. The PlayerViewModel slot is
 * nullable and is only stored.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import vn.galvalix.vtvgo.R;
import vn.galvalix.vtvgo.presenter.PlayerViewModel;

/** View binding of layout fragment_vod_playback, with its data-binding variable playerViewModel. */
public final class FragmentVodPlaybackBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final AppBarLayout appBarLayout;
    @NonNull public final View viewHeaderBackground;
    @NonNull public final LayoutVodDetailBinding layoutVodDetail;
    @NonNull public final RecyclerView rvRelatedVideos;
    @NonNull public final ShimmerFrameLayout shimmerLayout;
    @Nullable private PlayerViewModel playerViewModel;

    private FragmentVodPlaybackBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.appBarLayout = rootView.findViewById(R.id.app_bar_layout);
        this.viewHeaderBackground = rootView.findViewById(R.id.view_header_background);
        // The included detail layout is bound as a nested binding, so its views are reached as
        // layoutVodDetail.tvTitle and so on. The include must carry the id layout_vod_detail for
        // this lookup to find it.
        this.layoutVodDetail = LayoutVodDetailBinding.bind(rootView.findViewById(R.id.layout_vod_detail));
        this.rvRelatedVideos = rootView.findViewById(R.id.rv_related_videos);
        this.shimmerLayout = rootView.findViewById(R.id.shimmer_layout);
    }

    public void setPlayerViewModel(@Nullable PlayerViewModel playerViewModel) {
        this.playerViewModel = playerViewModel;
    }

    @Nullable
    public PlayerViewModel getPlayerViewModel() {
        return playerViewModel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVodPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is returned detached.
        return new FragmentVodPlaybackBinding(inflater.inflate(R.layout.fragment_vod_playback, null, false));
    }
}
