/*
 * Gives a digital-channel page typed access to its loading spinner, list and pull-to-refresh
 * container, plus a slot for a PlayerViewModel. Both factories end in the private constructor,
 * which finds the three views once. The view model is set and read only through the accessor pair
 * and changes no view by itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import vn.galvalix.vtvgo.R;
import vn.galvalix.vtvgo.presenter.PlayerViewModel;

/** Views of fragment_digital_page.xml and its variables (written by hand: no data-binding generator runs here). */
public final class FragmentDigitalPageBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final ProgressBar prgLoading;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    /**
     * Null until setViewModel runs; setting it again replaces the previous reference.
     */
    private PlayerViewModel viewModel;

    private FragmentDigitalPageBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.prgLoading = rootView.findViewById(R.id.prgLoading);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
    }

    @Override @NonNull public View getRoot() { return rootView; }

    public PlayerViewModel getViewModel() { return viewModel; }

    public void setViewModel(PlayerViewModel viewModel) { this.viewModel = viewModel; }

    @NonNull
    public static FragmentDigitalPageBinding inflate(@NonNull LayoutInflater inflater) {
        return new FragmentDigitalPageBinding(inflater.inflate(R.layout.fragment_digital_page, null, false));
    }

    @NonNull
    public static FragmentDigitalPageBinding bind(@NonNull View view) { return new FragmentDigitalPageBinding(view); }
}
