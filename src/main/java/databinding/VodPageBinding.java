/*
 * Holds the tab strip and pager of vod_page plus a PlayerViewModel slot that callers set and read
 * back; nothing here reacts when the slot is set. Construction looks up both views once. inflate
 * creates the layout with no parent and no attachment, and bind wraps a view that is already
 * inflated.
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

/** Views of vod_page.xml and its variables (written by hand: no data-binding generator runs here). */
public final class VodPageBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 viewPager;
    /**
     * Null until setViewModel is called; getViewModel returns whatever was last set, including
     * null.
     */
    private PlayerViewModel viewModel;

    private VodPageBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.tabLayout = rootView.findViewById(R.id.tabLayout);
        this.viewPager = rootView.findViewById(R.id.viewPager);
    }

    @Override @NonNull public View getRoot() { return rootView; }

    public PlayerViewModel getViewModel() { return viewModel; }

    public void setViewModel(PlayerViewModel viewModel) { this.viewModel = viewModel; }

    @NonNull
    public static VodPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout parameters of the layout's root are not applied, as in
        // PlayerOptionBinding's one-argument inflate.
        return new VodPageBinding(inflater.inflate(R.layout.vod_page, null, false));
    }

    @NonNull
    public static VodPageBinding bind(@NonNull View view) { return new VodPageBinding(view); }
}
