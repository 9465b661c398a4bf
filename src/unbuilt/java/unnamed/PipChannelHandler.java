/*
 * Serves Flutter method-channel calls for the main activity, with variant choosing which set of
 * calls it answers. Variant 0 handles picture-in-picture and media calls: it writes the activity's
 * playback fields, restarts artwork loading when the URL changes, then has the activity refresh
 * its media session or PiP parameters. Any other variant handles launcher-icon calls, reading and
 * switching enabled states of the activity's icon components through PackageManager. Every path
 * answers result exactly once, with success, error or notImplemented.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Rational;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Future;

import uz.shs.better_player_plus.BetterPlayerForegroundService;

import vn.galvalix.vtvgo.MainFlutterActivity;

public final class PipChannelHandler implements MethodChannel.MethodCallHandler {
    /**
     * 0 selects the PiP and media handler; every other value selects the icon handler.
     */
    public final int variant;
    /**
     * All state changed by calls lives on this activity; the handler keeps none of its own.
     */
    public final MainFlutterActivity activity;

    public PipChannelHandler(MainFlutterActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Object obj;
        switch (variant) {
            case 0: {
                MainFlutterActivity mainFlutterActivity = activity;
                String str = call.method;
                obj = call.arguments;
                // A null method name falls through to notImplemented.
                if (str != null) {
                    String str2 = "";
                    // Defaults used by the cases below: empty artwork URL, rate 0 and false for
                    // absent flags.
                    float f = 0.0f;
                    boolean z = false;
                    switch (str) {
                        case "isPipSupported": {
                            Boolean valueOf = PipSupport.isSupported(mainFlutterActivity.getPackageManager());
                            result.success(valueOf);
                            return;
                        }
                        case "updateMediaInfo": {
                            String title = "";
                            String str3 = (String) call.argument("title");
                            // A missing or blank title is stored as an empty string, so this call
                            // never leaves mediaTitle null.
                            if (str3 != null && !StringChecks.isBlank(str3)) {
                                title = str3;
                            }
                            mainFlutterActivity.mediaTitle = title;
                            Boolean canSkip = (Boolean) call.argument("canSkip");
                            // Absent boolean arguments count as false.
                            mainFlutterActivity.showSkipButtons = canSkip != null ? canSkip.booleanValue() : false;
                            Boolean isPlaying = (Boolean) call.argument("isPlaying");
                            mainFlutterActivity.playing = isPlaying != null ? isPlaying.booleanValue() : false;
                            Boolean commandsEnabled = (Boolean) call.argument("commandsEnabled");
                            mainFlutterActivity.commandsEnabled = commandsEnabled != null ? commandsEnabled.booleanValue() : z;
                            Number duration = (Number) call.argument("durationMs");
                            Long durationMs = null;
                            // A missing, zero or negative duration is stored as null; for example
                            // 0 becomes null while 120000 stays 120000.
                            if (duration != null && duration.longValue() > 0L) {
                                durationMs = duration.longValue();
                            }
                            mainFlutterActivity.durationMs = durationMs;
                            Number position = (Number) call.argument("positionMs");
                            Long positionMs = null;
                            // Negative positions clamp to 0, so -500 becomes 0; a missing position
                            // stays null.
                            if (position != null) {
                                long longValue = position.longValue();
                                positionMs = longValue >= 0L ? longValue : 0L;
                            }
                            mainFlutterActivity.positionMs = positionMs;
                            // Taken right after positionMs is set, pairing the reported position
                            // with the moment it arrived.
                            mainFlutterActivity.positionUpdateTime = SystemClock.elapsedRealtime();
                            Number rate = (Number) call.argument("rate");
                            // A missing rate leaves the playback speed at 0.
                            if (rate != null) {
                                f = rate.floatValue();
                            }
                            mainFlutterActivity.playbackSpeed = f;
                            mainFlutterActivity.hasMediaInfo = true;
                            String artworkUrl = (String) call.argument("artworkUrl");
                            if (artworkUrl != null) {
                                str2 = artworkUrl;
                            }
                            // Artwork is reloaded only when the URL differs; sending the same URL
                            // again keeps the current artwork and task.
                            if (!str2.equals(mainFlutterActivity.artworkUrl)) {
                                mainFlutterActivity.artworkUrl = str2;
                                mainFlutterActivity.artwork = null;
                                Future future = mainFlutterActivity.artworkTask;
                                if (future != null) {
                                    // Cancels with interruption, so a load still running for the
                                    // old URL is stopped.
                                    future.cancel(true);
                                }
                                // Each URL change increments the id and hands it to the new task,
                                // so tasks started for earlier URLs carry smaller ids.
                                int n = ++mainFlutterActivity.artworkRequestId;
                                String str4 = mainFlutterActivity.artworkUrl;
                                // A blank URL clears the artwork without starting a load.
                                if (!StringChecks.isBlank(str4)) {
                                    mainFlutterActivity.artworkTask = mainFlutterActivity.artworkExecutor.submit(new BackgroundTask(mainFlutterActivity, str4, n, 7));
                                }
                            }
                            // Runs after every field above is set, so the session is refreshed
                            // with the complete update.
                            mainFlutterActivity.updateMediaSession();
                            result.success(null);
                            return;
                        }
                        case "updatePipPlayState": {
                            Boolean flag;
                            // The raw call payload is used; anything other than a Boolean counts
                            // as false.
                            if (obj instanceof Boolean) {
                                flag = (Boolean) obj;
                            } else {
                                flag = null;
                            }
                            mainFlutterActivity.pipPlaying = flag != null ? flag.booleanValue() : z;
                            mainFlutterActivity.updatePictureInPictureParams();
                            result.success(null);
                            return;
                        }
                        case "clearMediaInfo": {
                            // Releases the session and resets every media field to empty, false,
                            // null or 0.
                            MediaSessionWrapper mediaSession = mainFlutterActivity.mediaSession;
                            if (mediaSession != null) {
                                mediaSession.release();
                            }
                            mainFlutterActivity.mediaSession = null;
                            mainFlutterActivity.mediaTitle = "";
                            mainFlutterActivity.commandsEnabled = false;
                            mainFlutterActivity.playing = false;
                            mainFlutterActivity.hasMediaInfo = false;
                            mainFlutterActivity.durationMs = null;
                            mainFlutterActivity.positionMs = null;
                            mainFlutterActivity.playbackSpeed = 0.0f;
                            mainFlutterActivity.artworkUrl = "";
                            mainFlutterActivity.artwork = null;
                            // Incremented with no new task started, so no earlier artwork task
                            // holds the current id.
                            mainFlutterActivity.artworkRequestId++;
                            Future future = mainFlutterActivity.artworkTask;
                            if (future != null) {
                                future.cancel(true);
                            }
                            // The foreground service is stopped only when the activity marks it
                            // active.
                            if (mainFlutterActivity.serviceActive) {
                                BetterPlayerForegroundService.Companion.stop(mainFlutterActivity);
                            }
                            result.success(null);
                            return;
                        }
                        case "setPipEnabled": {
                            Boolean flag;
                            if (obj instanceof Boolean) {
                                flag = (Boolean) obj;
                            } else {
                                flag = null;
                            }
                            mainFlutterActivity.autoEnterPip = flag != null ? flag.booleanValue() : z;
                            // PiP parameters are refreshed only on API level 31 and above; on
                            // older levels only the stored flag changes.
                            if (Build.VERSION.SDK_INT >= 31) {
                                mainFlutterActivity.updatePictureInPictureParams();
                            }
                            result.success(null);
                            return;
                        }
                        case "setPipSeekEnabled": {
                            Boolean flag;
                            if (obj instanceof Boolean) {
                                flag = (Boolean) obj;
                            } else {
                                flag = null;
                            }
                            // Unlike the other switches, a missing or non-Boolean payload turns
                            // seeking on.
                            mainFlutterActivity.pipSeekEnabled = flag != null ? flag.booleanValue() : true;
                            mainFlutterActivity.updatePictureInPictureParams();
                            result.success(null);
                            return;
                        }
                        case "setPipAspectRatio": {
                            // Missing width or height default to 16 and 9, so no arguments give
                            // 16:9 while width 4 alone gives 4:9.
                            Integer integer = (Integer) call.argument("width");
                            int width = integer != null ? integer.intValue() : 16;
                            Integer integer2 = (Integer) call.argument("height");
                            int height = integer2 != null ? integer2.intValue() : 9;
                            mainFlutterActivity.aspectRatio = new Rational(width, height);
                            mainFlutterActivity.updatePictureInPictureParams();
                            result.success(null);
                            return;
                        }
                        default:
                            break;
                    }
                }
                result.notImplemented();
                return;
            }
            default: {
                // This list fixes both the search order for getCurrentIcon and the names setIcon
                // accepts.
                List list = MainFlutterActivity.ICON_NAMES;
                MainFlutterActivity mainFlutterActivity2 = activity;
                String str5 = call.method;
                if (ObjectUtils.areEqual(str5, "getCurrentIcon")) {
                    PackageManager packageManager = mainFlutterActivity2.getPackageManager();
                    Iterator it = list.iterator();
                    String iconName;
                    // Reports the first listed icon whose component state is enabled (1); if none
                    // is, the answer is Default.
                    do {
                        if (!it.hasNext()) {
                            iconName = "Default";
                            break;
                        }
                        iconName = (String) it.next();
                    } while (packageManager.getComponentEnabledSetting(mainFlutterActivity2.createComponentName(iconName)) != 1);
                    result.success(iconName);
                    return;
                }
                if (ObjectUtils.areEqual(str5, "setIcon")) {
                    obj = call.arguments;
                    String name;
                    if (obj instanceof String) {
                        name = (String) obj;
                    } else {
                        name = null;
                    }
                    // A non-String payload or a name outside the list gives an INVALID_ICON error
                    // whose message includes the name, which may be null.
                    if (name != null && list.contains(name)) {
                        PackageManager packageManager2 = mainFlutterActivity2.getPackageManager();
                        ComponentName componentName = mainFlutterActivity2.createComponentName(name);
                        // The chosen icon is enabled before the loop disables the others, so the
                        // loop never leaves every listed icon disabled; flag 1 asks not to kill
                        // the app.
                        if (packageManager2.getComponentEnabledSetting(componentName) != 1) {
                            packageManager2.setComponentEnabledSetting(componentName, 1, 1);
                        }
                        // Every other listed icon is set to disabled (2), skipping ones already
                        // disabled to avoid needless writes.
                        Iterator it2 = list.iterator();
                        while (it2.hasNext()) {
                            String str6 = (String) it2.next();
                            if (!ObjectUtils.areEqual(str6, name)) {
                                ComponentName componentName2 = mainFlutterActivity2.createComponentName(str6);
                                if (packageManager2.getComponentEnabledSetting(componentName2) != 2) {
                                    packageManager2.setComponentEnabledSetting(componentName2, 2, 1);
                                }
                            }
                        }
                        result.success(null);
                    } else {
                        result.error("INVALID_ICON", StringUtils.concat("Unknown icon name: ", name), null);
                    }
                } else {
                    result.notImplemented();
                }
                return;
            }
        }
    }
}
