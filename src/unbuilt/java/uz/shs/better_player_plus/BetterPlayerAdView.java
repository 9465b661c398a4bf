/*
 * Platform view that shows a player's ad container inside a fresh FrameLayout host. It detaches
 * that container from any previous parent when built and removes it again on dispose, so the same
 * container can move between views.
 */
package uz.shs.better_player_plus;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import unnamed.jm3;

public final class BetterPlayerAdView implements jm3 {
    private final FrameLayout adViewGroup;
    private final FrameLayout host;

    /**
     * A null frameLayout leaves the host empty, and dispose does nothing.
     */
    public BetterPlayerAdView(Context context, FrameLayout frameLayout) {
        context.getClass();
        this.adViewGroup = frameLayout;
        this.host = new FrameLayout(context);
        if (frameLayout != null) {
            // An Android View may have only one parent. Adding it while attached elsewhere throws
            // IllegalStateException, so it is removed from its old ViewGroup first.
            ViewParent parent = frameLayout.getParent();
            ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (group != null) group.removeView(frameLayout);
            // -1 is MATCH_PARENT for both width and height, so the ad container fills the host.
            this.host.addView(frameLayout, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    @Override
    public void dispose() {
        // Removing the container frees it to be attached to another host later. The host itself is
        // left as is.
        FrameLayout frameLayout = this.adViewGroup;
        if (frameLayout != null) {
            this.host.removeView(frameLayout);
        }
    }

    @Override
    public View getView() {
        return this.host;
    }

    /**
     * The Flutter attach, detach and input-connection callbacks need no action here.
     */
    @Override
    public void onFlutterViewAttached(View view) {
    }

    @Override
    public void onFlutterViewDetached() {
    }

    @Override
    public void onInputConnectionLocked() {
    }

    @Override
    public void onInputConnectionUnlocked() {
    }
}
