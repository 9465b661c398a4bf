/*
 * Binds the menu drawer's user label and menu container. The three-argument inflate passes parent
 * and attach straight to LayoutInflater, and the one-argument form delegates to it with no parent.
 * Either way, the constructor finds both views once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import vn.galvalix.vtvgo.R;

/** View binding of layout fragment_menu_drawer. */
public final class FragmentMenuDrawerBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final TextView tvUser;
    @NonNull public final LinearLayout menuList;

    private FragmentMenuDrawerBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.tvUser = rootView.findViewById(R.id.tv_user);
        this.menuList = rootView.findViewById(R.id.menu_list);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMenuDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // When attach is true and parent is non-null, LayoutInflater returns the parent itself
        // rather than the inflated layout. In that case getRoot yields the parent and the lookups
        // search from it.
        return new FragmentMenuDrawerBinding(inflater.inflate(R.layout.fragment_menu_drawer, parent, attach));
    }

    @NonNull
    public static FragmentMenuDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
