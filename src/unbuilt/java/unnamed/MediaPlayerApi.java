/*
 * Wires five MediaPlayer message channels (getDuration, seekTo, start, pause, stop) on a binary
 * messenger so the Dart side can call the API. It also keeps a lazily created codec cache.
 */
package unnamed;

public abstract class MediaPlayerApi {

    public static void setUp(n00 binaryMessenger, l8 api) {
        binaryMessenger.getClass();
        i33 codec;
        // The codec comes from the api when one is given; otherwise a y33(6) codec is used, so
        // channels can still be built when api is null.
        if (api != null) {
            codec = api.a.a();
        } else {
            codec = new y33(6);
        }
        mo4 basicMessageChannel = new mo4(binaryMessenger, "dev.flutter.pigeon.interactive_media_ads.MediaPlayer.getDuration", codec, null);
        // Each channel gets an ij3 built from the api, with index 0 to 4 following channel order,
        // or null when api is null. That index links each channel name to its operation, so the
        // order must stay matched.
        if (api != null) {
            basicMessageChannel.t(new ij3(api, 0));
        } else {
            basicMessageChannel.t(null);
        }
        mo4 basicMessageChannel2 = new mo4(binaryMessenger, "dev.flutter.pigeon.interactive_media_ads.MediaPlayer.seekTo", codec, null);
        if (api != null) {
            basicMessageChannel2.t(new ij3(api, 1));
        } else {
            basicMessageChannel2.t(null);
        }
        mo4 basicMessageChannel3 = new mo4(binaryMessenger, "dev.flutter.pigeon.interactive_media_ads.MediaPlayer.start", codec, null);
        if (api != null) {
            basicMessageChannel3.t(new ij3(api, 2));
        } else {
            basicMessageChannel3.t(null);
        }
        mo4 basicMessageChannel4 = new mo4(binaryMessenger, "dev.flutter.pigeon.interactive_media_ads.MediaPlayer.pause", codec, null);
        if (api != null) {
            basicMessageChannel4.t(new ij3(api, 3));
        } else {
            basicMessageChannel4.t(null);
        }
        mo4 basicMessageChannel5 = new mo4(binaryMessenger, "dev.flutter.pigeon.interactive_media_ads.MediaPlayer.stop", codec, null);
        if (api != null) {
            basicMessageChannel5.t(new ij3(api, 4));
        } else {
            basicMessageChannel5.t(null);
        }
    }

    public static lk7 codecCache;

    /**
     * The static method is synchronized on MediaPlayerApi.class, and so is the inner block, so the
     * cache is created once even under concurrent calls.
     */
    public static synchronized iy7 getCodec() {
        // A new gx7 is created on every call and used as the lookup key.
        gx7 key = new gx7();
        iy7 codec;
        synchronized (MediaPlayerApi.class) {
            if (codecCache == null) codecCache = new lk7(1);
            codec = (iy7) codecCache.get(key);
        }
        return codec;
    }
}
