/*
 * Adapts BetterPlayer's DRM event handlers to a Kotlin single-argument function. The kind chosen
 * at construction picks the handler. The player and key are passed along with the event.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import uz.shs.better_player_plus.BetterPlayer;
import uz.shs.better_player_plus.drm.ondrm.OnDrmEvent;
import uz.shs.better_player_plus.drm.todaydrm.DrmTodayEvent;

public final class DrmEventHandler implements Function1 {
    // 0: DrmTodayEvent, otherwise OnDrmEvent
    public final int kind;

    public final BetterPlayer player;
    public final String key;

    /**
     * The caller's i becomes kind. Any value other than 0 selects the OnDrmEvent path.
     */
    public DrmEventHandler(BetterPlayer betterPlayer, String str, int i) {
        this.kind = i;
        this.player = betterPlayer;
        this.key = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        String str = this.key;
        BetterPlayer betterPlayer = this.player;
        // The cast throws ClassCastException if the event's type does not match the handler chosen
        // by kind.
        switch (i) {
            case 0:
                return BetterPlayer.handleDrmTodayEvent(betterPlayer, str, (DrmTodayEvent) obj);
            default:
                return BetterPlayer.handleOnDrmEvent(betterPlayer, str, (OnDrmEvent) obj);
        }
    }
}
