/*
 * Pairs the channel screen's tab strip and pager with a PlayerViewModel reference. Either factory
 * ends in the constructor, which finds the two views once. The view model is held only for
 * callers: it is null until set, and setting it changes no view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import vn.galvalix.vtvgo.R;
import vn.galvalix.vtvgo.presenter.PlayerViewModel;

/** Views of fragment_vtve_channel.xml and its variables (written by hand: no data-binding generator runs here). */
public final class FragmentVtveChannelBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 viewPager;
    /**
     * Null until setPlayerViewModel runs.
     */
    private PlayerViewModel playerViewModel;

    private FragmentVtveChannelBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.tabLayout = rootView.findViewById(R.id.tabLayout);
        // The pager and the tab strip are looked up independently, and nothing in this class links
        // them.
        this.viewPager = rootView.findViewById(R.id.viewPager);
    }

    @Override @NonNull public View getRoot() { return rootView; }

    public PlayerViewModel getPlayerViewModel() { return playerViewModel; }

    public void setPlayerViewModel(PlayerViewModel playerViewModel) { this.playerViewModel = playerViewModel; }

    @NonNull
    public static FragmentVtveChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return new FragmentVtveChannelBinding(inflater.inflate(R.layout.fragment_vtve_channel, null, false));
    }

    @NonNull
    public static FragmentVtveChannelBinding bind(@NonNull View view) { return new FragmentVtveChannelBinding(view); }
}
