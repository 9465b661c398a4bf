/*
 * Gives the channel screen typed access to the single list in its layout. inflate creates the tree
 * with no parent and bind wraps a root already in hand; both go through the constructor, which
 * finds the list once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import vn.galvalix.vtvgo.R;

/** Views of fragment_channel.xml (written by hand: no data-binding generator runs here). */
public final class FragmentChannelBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final RecyclerView recyclerView;

    private FragmentChannelBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override @NonNull public View getRoot() { return rootView; }

    @NonNull
    public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the returned root is detached.
        return new FragmentChannelBinding(inflater.inflate(R.layout.fragment_channel, null, false));
    }

    @NonNull
    public static FragmentChannelBinding bind(@NonNull View view) { return new FragmentChannelBinding(view); }
}
