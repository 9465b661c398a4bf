/*
 * Binds the main activity's layout: each view is looked up by id once, in the constructor, and
 * exposed as a public final field. inflate inflates activity_main without a parent and hands the
 * root to bind, which casts it to DrawerLayout. A root of any other type makes that cast throw
 * ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import com.github.pedrovgs.DraggablePanel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import vn.galvalix.vtvgo.R;

/** View binding of layout activity_main (the views MainActivity uses). */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull private final DrawerLayout rootView;
    @NonNull public final DrawerLayout drawerLayout;
    @NonNull public final LinearLayout containerToolbar;
    @NonNull public final Toolbar toolbar;
    @NonNull public final ImageView icVtvDigital;
    @NonNull public final BottomNavigationView navView;
    @NonNull public final FrameLayout containerOverlay;
    @NonNull public final DraggablePanel draggablePanel;
    @NonNull public final NavigationView navigationView;
    @NonNull public final FrameLayout drawerContainer;

    private ActivityMainBinding(@NonNull DrawerLayout rootView) {
        this.rootView = rootView;
        // The root is also exposed as drawerLayout, so getRoot and drawerLayout return the same
        // view.
        this.drawerLayout = rootView;
        // Each lookup searches the whole tree under the root, so these views may sit at any depth
        // in the layout.
        this.containerToolbar = rootView.findViewById(R.id.container_toolbar);
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.icVtvDigital = rootView.findViewById(R.id.ic_vtv_digital);
        this.navView = rootView.findViewById(R.id.nav_view);
        this.containerOverlay = rootView.findViewById(R.id.container_overlay);
        this.draggablePanel = rootView.findViewById(R.id.draggable_panel);
        this.navigationView = rootView.findViewById(R.id.navigation_view);
        this.drawerContainer = rootView.findViewById(R.id.drawerContainer);
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with a null parent and attachToRoot set to false, so the root is
        // not attached anywhere until the caller adds it, e.g. through setContentView(getRoot()).
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        // bind does no inflating and only wraps a view that already exists, so it also serves a
        // root obtained some other way, as long as that root is a DrawerLayout.
        return new ActivityMainBinding((DrawerLayout) view);
    }
}
