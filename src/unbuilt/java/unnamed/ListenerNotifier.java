/*
 * Pushes an enabled-flag change to every session entry in SessionRegistry. It walks the entries
 * while holding the SessionRegistry class lock, so code synchronized on that class cannot change
 * the sessions map mid-walk.
 */
package unnamed;

import java.util.Collection;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

public final class ListenerNotifier implements ConfigListener {
    public static final AtomicReference callbackRef;

    static {
        AtomicReference atomicReference = new AtomicReference(null);
        callbackRef = atomicReference;
    }

    @Override
    public final void onEnabledChanged(boolean flag) {
        Random random = SessionRegistry.random;
        synchronized (SessionRegistry.class) {
            for (SessionEntry entry : (Collection<SessionEntry>) SessionRegistry.sessions.values()) {
                entry.updateEnabled(flag);
            }
        }
    }
}
