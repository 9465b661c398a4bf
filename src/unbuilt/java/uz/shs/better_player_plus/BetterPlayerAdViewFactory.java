/*
 * Builds BetterPlayerAdView instances for Flutter platform views by finding the player named in
 * the creation arguments. It shares the live player map it is given.
 */
package uz.shs.better_player_plus;

import android.content.Context;
import android.util.LongSparseArray;

import java.util.Map;

import unnamed.gh4;
import unnamed.jm3;
import unnamed.mm3;

public final class BetterPlayerAdViewFactory extends mm3 {
    private final LongSparseArray<BetterPlayer> players;

    public BetterPlayerAdViewFactory(LongSparseArray<BetterPlayer> longSparseArray) {
        super(gh4.a_2);
        longSparseArray.getClass();
        this.players = longSparseArray;
    }

    @Override
    public jm3 create(Context context, int i, Object obj) {
        context.getClass();
        Map map = obj instanceof Map ? (Map) obj : null;
        Object rawPlayerId = map != null ? map.get("playerId") : null;
        Number number = rawPlayerId instanceof Number ? (Number) rawPlayerId : null;
        Long playerId = number != null ? Long.valueOf(number.longValue()) : null;
        BetterPlayer player = playerId != null ? this.players.get(playerId.longValue()) : null;
        return new BetterPlayerAdView(context, player != null ? player.getAdViewGroup() : null);
    }
}
