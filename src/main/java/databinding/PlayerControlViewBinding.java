/*
 * Wraps the player control layout bound inside a media3 PlayerView. It exposes back, minimise,
 * title and channel labels, then cast, lock, picture-in-picture and option buttons, then the
 * previous, rewind, play-pause, fast-forward and next controls. It also exposes a related-items
 * list, the time bar, and fit-screen and fullscreen buttons. bind is the only entry, and the
 * constructor finds every view once.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.media3.ui.DefaultTimeBar;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import vn.galvalix.vtvgo.R;

/** View binding of layout player_control_view, bound inside the PlayerView that inflates it. */
public final class PlayerControlViewBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final TextView btnBackPlayer;
    @NonNull public final TextView btnMinimize;
    @NonNull public final TextView tvTitleVOD;
    @NonNull public final TextView tvChannelName;
    @NonNull public final MediaRouteButton btnCast;
    @NonNull public final TextView btnLock;
    @NonNull public final TextView btnPip;
    @NonNull public final TextView btnOption;
    @NonNull public final ImageButton btnPrevious;
    @NonNull public final ImageButton exoRew;
    @NonNull public final ImageButton exoPlayPause;
    @NonNull public final ImageButton exoFfwd;
    @NonNull public final ImageButton btnNext;
    @NonNull public final RecyclerView rclRelated;
    @NonNull public final DefaultTimeBar exoProgress;
    @NonNull public final TextView btnFitScreen;
    @NonNull public final ImageView btnExoFullscreen;

    private PlayerControlViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.btnBackPlayer = rootView.findViewById(R.id.btn_back_player);
        this.btnMinimize = rootView.findViewById(R.id.btn_minimize);
        this.tvTitleVOD = rootView.findViewById(R.id.tv_title_vod);
        this.tvChannelName = rootView.findViewById(R.id.tv_channel_name);
        this.btnCast = rootView.findViewById(R.id.btn_cast);
        this.btnLock = rootView.findViewById(R.id.btn_lock);
        this.btnPip = rootView.findViewById(R.id.btn_pip);
        this.btnOption = rootView.findViewById(R.id.btn_option);
        // btnPrevious and btnNext use app ids, not media3's own previous and next ids, so
        // PlayerControlView does not wire them itself and the caller must handle their clicks.
        this.btnPrevious = rootView.findViewById(R.id.btn_previous);
        // exo_rew, exo_play_pause, exo_ffwd and exo_progress come from media3's own R class.
        // PlayerControlView looks up these ids itself to drive rewind, play-pause, fast-forward
        // and the time bar, so the layout must keep them for that built-in handling to work.
        this.exoRew = rootView.findViewById(androidx.media3.ui.R.id.exo_rew);
        this.exoPlayPause = rootView.findViewById(androidx.media3.ui.R.id.exo_play_pause);
        this.exoFfwd = rootView.findViewById(androidx.media3.ui.R.id.exo_ffwd);
        this.btnNext = rootView.findViewById(R.id.btn_next);
        this.rclRelated = rootView.findViewById(R.id.rcl_related);
        this.exoProgress = rootView.findViewById(androidx.media3.ui.R.id.exo_progress);
        this.btnFitScreen = rootView.findViewById(R.id.btn_fit_screen);
        this.btnExoFullscreen = rootView.findViewById(R.id.btn_exo_fullscreen);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerControlViewBinding bind(@NonNull View view) {
        return new PlayerControlViewBinding(view);
    }
}
