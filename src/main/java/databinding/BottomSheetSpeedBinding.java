/*
 * Binds the speed bottom sheet's premium background, premium title and item container. The inflate
 * overloads create the view tree from the layout, and bind wraps an existing root. Every path ends
 * in the private constructor, which casts the root to FrameLayout and looks up each child once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import vn.galvalix.vtvgo.R;

/** View binding of R.layout.bottom_sheet_speed, as the binding generator would write it. */
public final class BottomSheetSpeedBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final View backgroundPremium;
    @NonNull public final TextView titlePremium;
    @NonNull public final LinearLayout itemView;

    private BottomSheetSpeedBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.backgroundPremium = rootView.findViewById(R.id.backgroundPremium);
        this.titlePremium = rootView.findViewById(R.id.titlePremium);
        this.itemView = rootView.findViewById(R.id.itemView);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        // Single-argument form with no parent, so the root takes no layout params from a container
        // and is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. When a parent is given, it is still used to
        // build the root's layout params, and the view is added to the parent on the next line
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_sheet_speed, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BottomSheetSpeedBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the given root is not a FrameLayout.
        return new BottomSheetSpeedBinding((FrameLayout) rootView);
    }
}
