/*
 * Binds the VOD detail panel: title, channel name and view date, a vote button with its icon and
 * count, a share button, two ExpandableLayout sections for a notice and the description, an expand
 * row with an arrow, and a tag row. bind is the only entry; FragmentVodPlaybackBinding calls it on
 * the included view. The constructor then finds each of the fourteen views once.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import vn.galvalix.vtvgo.R;
import vn.galvalix.vtvgo.presenter.widget.ExpandableLayout;

/** View binding of layout layout_vod_detail (included in fragment_vod_playback). */
public final class LayoutVodDetailBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvChannelName;
    @NonNull public final TextView tvViewDate;
    /**
     * btnVote is a LinearLayout rather than a Button, so clicks are handled through the
     * container's own click listener.
     */
    @NonNull public final LinearLayout btnVote;
    @NonNull public final ImageView ivVote;
    @NonNull public final TextView tvVote;
    @NonNull public final TextView btnShare;
    /**
     * expandNotif and expandDescription are separate instances of the app's ExpandableLayout
     * widget.
     */
    @NonNull public final ExpandableLayout expandNotif;
    @NonNull public final TextView tvNotif;
    @NonNull public final LinearLayout layoutExpand;
    @NonNull public final ImageView ivExpandArrow;
    @NonNull public final ExpandableLayout expandDescription;
    @NonNull public final TextView tvDescription;
    /**
     * A LinearLayout with no adapter, so any tag children are added or removed as plain views.
     */
    @NonNull public final LinearLayout layoutTags;

    private LayoutVodDetailBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.tvChannelName = rootView.findViewById(R.id.tv_channel_name);
        this.tvViewDate = rootView.findViewById(R.id.tv_view_date);
        this.btnVote = rootView.findViewById(R.id.btn_vote);
        this.ivVote = rootView.findViewById(R.id.iv_vote);
        this.tvVote = rootView.findViewById(R.id.tv_vote);
        this.btnShare = rootView.findViewById(R.id.btn_share);
        this.expandNotif = rootView.findViewById(R.id.expand_notif);
        this.tvNotif = rootView.findViewById(R.id.tv_notif);
        this.layoutExpand = rootView.findViewById(R.id.layout_expand);
        this.ivExpandArrow = rootView.findViewById(R.id.iv_expand_arrow);
        this.expandDescription = rootView.findViewById(R.id.expand_description);
        this.tvDescription = rootView.findViewById(R.id.tv_description);
        this.layoutTags = rootView.findViewById(R.id.layout_tags);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVodDetailBinding bind(@NonNull View view) {
        return new LayoutVodDetailBinding(view);
    }
}
