/*
 * Turns activity lifecycle events into ad-bridge messages. The constructor registers this object
 * with the application, so callbacks start at once. When any activity pauses or resumes, each
 * registered session is sent an appBackgrounding or appForegrounding message on the adsManager
 * channel, tagged with that session's id. The other lifecycle callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.ads.interactivemedia.v3.impl.JavaScriptMessage$MsgChannel;
import com.google.ads.interactivemedia.v3.impl.JavaScriptMessage$MsgType;

import java.util.ArrayList;

public final class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Sessions notified on every pause and resume. Each entry must be an AdsManagerSession, or the
     * cast in the handlers throws ClassCastException.
     */
    public final ArrayList<AppStateObserver> observers = new ArrayList<>();
    public final Application application;

    public AppForegroundTracker(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public final void onActivityCreated(Activity value, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity value) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        for (AppStateObserver tracker : this.observers) {
            AdsManagerSession session = (AdsManagerSession) tracker;
            BridgeMessage message = new BridgeMessage(JavaScriptMessage$MsgChannel.adsManager,
                    JavaScriptMessage$MsgType.appBackgrounding, session.sessionId, null, null);
            // Each session sends through its own messenger, so every session gets one message per
            // event.
            session.messenger.send(message);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        for (AppStateObserver tracker : this.observers) {
            AdsManagerSession session = (AdsManagerSession) tracker;
            BridgeMessage message = new BridgeMessage(JavaScriptMessage$MsgChannel.adsManager,
                    JavaScriptMessage$MsgType.appForegrounding, session.sessionId, null, null);
            session.messenger.send(message);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }
}
