/*
 * Runnable that forwards one ad-player callback from the native side to Dart over a Pigeon message
 * channel. The int given to the constructor picks the call: 0 sends playAd, 1 sends stopAd and any
 * other value sends pauseAd. Every branch reads the host's instance registry. It stops without
 * sending when calls are ignored or the host is not registered, and otherwise sends the host and
 * the reply handler as a two-item list.
 */
package unnamed;

public final class PlayAdCallbackRunnable implements Runnable {
    public final int switching_field;
    public final VideoAdPlayerHost VideoAdPlayerHost;
    public final ReplyHandler reply;

    public PlayAdCallbackRunnable(VideoAdPlayerHost VideoAdPlayerHost2, ReplyHandler replyHandler, int i) {
        this.switching_field = i;
        this.VideoAdPlayerHost = VideoAdPlayerHost2;
        this.reply = replyHandler;
    }

    @Override 
    public final void run() {
        int i = this.switching_field;
        ReplyHandler replyHandler = this.reply;
        VideoAdPlayerHost videoAdPlayerHost = this.VideoAdPlayerHost;
        switch (i) {
            case 0:
                ApiHost apiHost = videoAdPlayerHost.apiHost;
                VoidReply voidReply = new VoidReply(0);
                // These getClass() calls throw NullPointerException early if the host's apiHost or
                // the reply handler is null, before any registry or channel work.
                apiHost.getClass();
                replyHandler.getClass();
                InstanceRegistry instanceRegistry = apiHost.instanceRegistry;
                // Checks run in order: the ignore flag first, then registration in the instance
                // manager. Either one failing ends run() without touching the channel.
                if (instanceRegistry.ignoreCalls) {
                    new PigeonError("ignore-calls-error", "Calls to Dart are being ignored.", "");
                    return;
                } else if (!((InstanceManager) instanceRegistry.instanceManager).contains(videoAdPlayerHost)) {
                    new PigeonError("missing-instance-error", "Callback to `VideoAdPlayer.playAd` failed because native instance was not in the instance manager.", "");
                    return;
                } else {
                    // The channel name must match the Dart side exactly. The first ReplyAdapter
                    // argument is 8 with playAd here, and below it is 10 with stopAd and 9 with
                    // pauseAd, so keep the number and the name together when editing a branch.
                    new DartMessageChannel((BufferMessenger) instanceRegistry.messenger, "dev.flutter.pigeon.interactive_media_ads.VideoAdPlayer.playAd", instanceRegistry.createMessageCodec(), null).send(CollectionUtil.listOf(videoAdPlayerHost, replyHandler), new ReplyAdapter(8, voidReply));
                    return;
                }
            case 1:
                // Same flow as case 0, differing only in the channel name, the error text and the
                // ReplyAdapter argument.
                ApiHost apiHost2 = videoAdPlayerHost.apiHost;
                VoidReply voidReply2 = new VoidReply(0);
                apiHost2.getClass();
                replyHandler.getClass();
                InstanceRegistry instanceRegistry2 = apiHost2.instanceRegistry;
                if (instanceRegistry2.ignoreCalls) {
                    new PigeonError("ignore-calls-error", "Calls to Dart are being ignored.", "");
                    return;
                } else if (!((InstanceManager) instanceRegistry2.instanceManager).contains(videoAdPlayerHost)) {
                    new PigeonError("missing-instance-error", "Callback to `VideoAdPlayer.stopAd` failed because native instance was not in the instance manager.", "");
                    return;
                } else {
                    new DartMessageChannel((BufferMessenger) instanceRegistry2.messenger, "dev.flutter.pigeon.interactive_media_ads.VideoAdPlayer.stopAd", instanceRegistry2.createMessageCodec(), null).send(CollectionUtil.listOf(videoAdPlayerHost, replyHandler), new ReplyAdapter(10, voidReply2));
                    return;
                }
            default:
                // The default branch also covers negative and out-of-range selectors, so any
                // unexpected value sends pauseAd rather than failing.
                ApiHost apiHostVar = videoAdPlayerHost.apiHost;
                VoidReply voidReply3 = new VoidReply(0);
                apiHostVar.getClass();
                replyHandler.getClass();
                InstanceRegistry instanceRegistryVar = apiHostVar.instanceRegistry;
                if (instanceRegistryVar.ignoreCalls) {
                    new PigeonError("ignore-calls-error", "Calls to Dart are being ignored.", "");
                    return;
                } else if (!((InstanceManager) instanceRegistryVar.instanceManager).contains(videoAdPlayerHost)) {
                    new PigeonError("missing-instance-error", "Callback to `VideoAdPlayer.pauseAd` failed because native instance was not in the instance manager.", "");
                    return;
                } else {
                    new DartMessageChannel((BufferMessenger) instanceRegistryVar.messenger, "dev.flutter.pigeon.interactive_media_ads.VideoAdPlayer.pauseAd", instanceRegistryVar.createMessageCodec(), null).send(CollectionUtil.listOf(videoAdPlayerHost, replyHandler), new ReplyAdapter(9, voidReply3));
                    return;
                }
        }
    }
}
