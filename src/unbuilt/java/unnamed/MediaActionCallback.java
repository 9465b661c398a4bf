/*
 * Forwards media-session transport events to Flutter as onMediaAction calls on the activity's
 * channel, with a string argument. Pause is always forwarded. Play needs seekingEnabled. Rewind,
 * fast-forward and custom skip actions need both skipControlsEnabled and seekingEnabled. The flags
 * are read on every event, so changes take effect at once.
 */
package unnamed;

import android.os.Bundle;

import io.flutter.plugin.common.MethodChannel;

import vn.galvalix.vtvgo.MainFlutterActivity;

public final class MediaActionCallback extends MediaSessionCallback {
    public final MainFlutterActivity activity;

    public MediaActionCallback(MainFlutterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCustomAction(String action, Bundle extras) {
        if (activity.skipControlsEnabled && activity.seekingEnabled) {
            String rewind;
            // rewind10 and forward10 send the same rewind and forward arguments as onRewind and
            // onFastForward; any other action is ignored.
            if (Checks.areEqual(action, "rewind10")) {
                rewind = "rewind";
            } else if (Checks.areEqual(action, "forward10")) {
                rewind = "forward";
            } else {
                return;
            }
            MethodChannel channel = activity.channel;
            // If the channel is null, the event is dropped rather than queued. The null result
            // callback means Flutter's reply is ignored.
            if (channel != null) {
                channel.invokeMethod("onMediaAction", rewind, null);
            }
        }
    }

    @Override
    public final void onFastForward() {
        if (activity.skipControlsEnabled && activity.seekingEnabled) {
            MethodChannel channel = activity.channel;
            if (channel != null) {
                channel.invokeMethod("onMediaAction", "forward", null);
            }
        }
    }

    @Override
    public final void onPause() {
        MethodChannel channel = activity.channel;
        if (channel != null) {
            channel.invokeMethod("onMediaAction", "pause", null);
        }
    }

    @Override
    public final void onPlay() {
        if (activity.seekingEnabled) {
            MethodChannel channel = activity.channel;
            if (channel != null) {
                channel.invokeMethod("onMediaAction", "play", null);
            }
        }
    }

    @Override
    public final void onRewind() {
        if (activity.skipControlsEnabled && activity.seekingEnabled) {
            MethodChannel channel = activity.channel;
            if (channel != null) {
                channel.invokeMethod("onMediaAction", "rewind", null);
            }
        }
    }

}
