/*
 * Pairs the digital-channel screen's tab strip and pager with a PlayerViewModel reference that the
 * caller stores on it. The views are found once in the constructor, which both inflate and bind
 * reach. The view model is only held: nothing in this class reacts to it, and it stays null until
 * setPlayerViewModel is called.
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

/** Views of fragment_digital_channel.xml and its variables (written by hand: no data-binding generator runs here). */
public final class FragmentDigitalChannelBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 viewPager;
    /**
     * Not final and not set by either factory; getPlayerViewModel returns the last value passed
     * in, or null before that.
     */
    private PlayerViewModel playerViewModel;

    private FragmentDigitalChannelBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.tabLayout = rootView.findViewById(R.id.tabLayout);
        this.viewPager = rootView.findViewById(R.id.viewPager);
    }

    @Override @NonNull public View getRoot() { return rootView; }

    public PlayerViewModel getPlayerViewModel() { return playerViewModel; }

    public void setPlayerViewModel(PlayerViewModel playerViewModel) { this.playerViewModel = playerViewModel; }

    @NonNull
    public static FragmentDigitalChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return new FragmentDigitalChannelBinding(inflater.inflate(R.layout.fragment_digital_channel, null, false));
    }

    @NonNull
    public static FragmentDigitalChannelBinding bind(@NonNull View view) { return new FragmentDigitalChannelBinding(view); }
}
