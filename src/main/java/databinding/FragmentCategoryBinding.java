/*
 * Gives the category screen typed access to its list, loading spinner and pull-to-refresh
 * container. inflate creates the tree without a parent, and bind takes a root the caller already
 * has. Both paths reach the private constructor, which finds the three views once.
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

/** Views of fragment_category.xml (written by hand: no data-binding generator runs here). */
public final class FragmentCategoryBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final ProgressBar prgLoading;
    @NonNull public final SwipeRefreshLayout swipeRefresh;

    private FragmentCategoryBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.prgLoading = rootView.findViewById(R.id.prgLoading);
        this.swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
    }

    @Override @NonNull public View getRoot() { return rootView; }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the root gets no layout params from a container
        // and is returned detached, so the caller must place it in a hierarchy itself.
        return new FragmentCategoryBinding(inflater.inflate(R.layout.fragment_category, null, false));
    }

    @NonNull
    public static FragmentCategoryBinding bind(@NonNull View view) { return new FragmentCategoryBinding(view); }
}
