/*
 * Wraps an already inflated cast control layout and exposes its device-name label and stop-cast
 * button. Only bind exists, so the caller supplies the root and no inflation happens here.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import vn.galvalix.vtvgo.R;

/** View binding of layout cast_control_view, bound inside the cast PlayerControlView. */
public final class CastControlViewBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final TextView tvCastDevice;
    @NonNull public final TextView btnStopCast;

    private CastControlViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.tvCastDevice = rootView.findViewById(R.id.tv_cast_device);
        this.btnStopCast = rootView.findViewById(R.id.btn_stop_cast);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CastControlViewBinding bind(@NonNull View view) {
        // Any View type is accepted as the root, and both children are looked up beneath it once,
        // at construction.
        return new CastControlViewBinding(view);
    }
}
