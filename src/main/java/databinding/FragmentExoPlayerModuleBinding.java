/*
 * Binds the player module's layout: the media3 player surface, a separate PlayerControlView, a
 * loading spinner, and an overlay with unlock and skip buttons. Only inflate is offered, so each
 * instance owns a freshly inflated tree whose root must be a FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import vn.galvalix.vtvgo.R;

/** View binding of layout fragment_exo_player_module. */
public final class FragmentExoPlayerModuleBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final PlayerView playerView;
    @NonNull public final PlayerControlView castControlView;
    @NonNull public final ProgressBar loading;
    @NonNull public final FrameLayout playerOverlay;
    @NonNull public final TextView btnUnlock;
    @NonNull public final TextView btnSkip;

    private FragmentExoPlayerModuleBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.playerView = rootView.findViewById(R.id.player_view);
        // Typed as a standalone PlayerControlView, distinct from any controller that playerView
        // holds itself.
        this.castControlView = rootView.findViewById(R.id.cast_control_view);
        this.loading = rootView.findViewById(R.id.loading);
        this.playerOverlay = rootView.findViewById(R.id.player_overlay);
        this.btnUnlock = rootView.findViewById(R.id.btn_unlock);
        this.btnSkip = rootView.findViewById(R.id.btn_skip);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExoPlayerModuleBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout root is not a FrameLayout. No parent is
        // passed, so the root comes back detached.
        return new FragmentExoPlayerModuleBinding((FrameLayout) inflater.inflate(R.layout.fragment_exo_player_module, null, false));
    }
}
