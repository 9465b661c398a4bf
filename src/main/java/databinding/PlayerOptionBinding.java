/*
 * Wraps an inflated player_option layout whose root is itself the LinearLayout the binding
 * exposes. Both inflate overloads inflate without attaching, attach by hand if asked, then hand
 * the root to bind, which casts it; a root of another type fails there with a ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import vn.galvalix.vtvgo.R;

/** View binding of R.layout.player_option, as the binding generator would write it. */
public final class PlayerOptionBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final LinearLayout itemView;

    private PlayerOptionBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // itemView and rootView are the same LinearLayout, so styling itemView styles the whole
        // layout.
        this.itemView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.player_option, parent, false);
        // Attaching here keeps root as the inflated view rather than the parent; a null parent
        // with attachToParent true fails at this call.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PlayerOptionBinding bind(@NonNull View rootView) {
        return new PlayerOptionBinding((LinearLayout) rootView);
    }
}
