/*
 * Binds the live-TV screen: the player module and player container, the channel list and its
 * container, an ad slot, live and share controls, two date selectors, a description area and a
 * content column. The constructor finds all eleven views once. The class also carries four slots
 * the caller fills, three view models and a LifecycleOwner; these are plain fields, and setting
 * one stores it without updating any view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import vn.galvalix.vtvgo.R;
import vn.galvalix.vtvgo.presenter.PlayerViewModel;
import vn.galvalix.vtvgo.presenter.ui.exoplayer.viewmodel.ExoPlayerModuleViewModel;
import vn.galvalix.vtvgo.presenter.ui.live.viewmodel.LiveViewModel;
import vn.galvalix.vtvgo.presenter.widget.SelectDateButton;

/** Views of fragment_live.xml and its variables (written by hand: no data-binding generator runs here). */
public final class FragmentLiveBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final FrameLayout playerModule;
    @NonNull public final FrameLayout containerChannel;
    @NonNull public final FrameLayout adView;
    /**
     * btnLive, btnShare, descriptionLayout and playerContainer are typed only as View, so callers
     * must cast them to use anything beyond View's own methods.
     */
    @NonNull public final View btnLive;
    @NonNull public final View btnShare;
    @NonNull public final View descriptionLayout;
    @NonNull public final LinearLayout llContent;
    @NonNull public final View playerContainer;
    @NonNull public final RecyclerView rvChannel;
    /**
     * tvDate and tvLive are both the app's SelectDateButton widget rather than plain TextViews.
     */
    @NonNull public final SelectDateButton tvDate;
    @NonNull public final SelectDateButton tvLive;
    /**
     * Each of the four slots below is null until its setter runs, and each getter returns the last
     * value set.
     */
    private ExoPlayerModuleViewModel exoPlayerViewModel;
    private LiveViewModel liveViewModel;
    private PlayerViewModel mainViewModel;
    /**
     * Only stored: setLifecycleOwner registers no observer and binds nothing to it.
     */
    private LifecycleOwner lifecycleOwner;

    private FragmentLiveBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.playerModule = rootView.findViewById(R.id.player_module);
        this.containerChannel = rootView.findViewById(R.id.container_channel);
        this.adView = rootView.findViewById(R.id.adView);
        this.btnLive = rootView.findViewById(R.id.btnLive);
        this.btnShare = rootView.findViewById(R.id.btnShare);
        this.descriptionLayout = rootView.findViewById(R.id.descriptionLayout);
        this.llContent = rootView.findViewById(R.id.llContent);
        this.playerContainer = rootView.findViewById(R.id.playerContainer);
        this.rvChannel = rootView.findViewById(R.id.rvChannel);
        this.tvDate = rootView.findViewById(R.id.tvDate);
        this.tvLive = rootView.findViewById(R.id.tvLive);
    }

    @Override @NonNull public View getRoot() { return rootView; }

    public ExoPlayerModuleViewModel getExoPlayerViewModel() { return exoPlayerViewModel; }

    public void setExoPlayerViewModel(ExoPlayerModuleViewModel exoPlayerViewModel) { this.exoPlayerViewModel = exoPlayerViewModel; }

    public LiveViewModel getLiveViewModel() { return liveViewModel; }

    public void setLiveViewModel(LiveViewModel liveViewModel) { this.liveViewModel = liveViewModel; }

    public PlayerViewModel getMainViewModel() { return mainViewModel; }

    public void setMainViewModel(PlayerViewModel mainViewModel) { this.mainViewModel = mainViewModel; }

    public LifecycleOwner getLifecycleOwner() { return lifecycleOwner; }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) { this.lifecycleOwner = lifecycleOwner; }

    @NonNull
    public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is returned detached.
        return new FragmentLiveBinding(inflater.inflate(R.layout.fragment_live, null, false));
    }

    /**
     * Runs the same lookups as inflate on a root the caller already has.
     */
    @NonNull
    public static FragmentLiveBinding bind(@NonNull View view) { return new FragmentLiveBinding(view); }
}
