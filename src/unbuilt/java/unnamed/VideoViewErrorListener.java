/*
 * Forwards a VideoView playback error to Dart over a Pigeon channel, sending the view, the player
 * and the two error codes. Nothing is sent when calls are ignored or the view is not in the
 * instance manager.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.VideoView;

public final class VideoViewErrorListener implements MediaPlayer.OnErrorListener {
  public final VideoViewHost outer;
  public final VideoView videoView;

  public VideoViewErrorListener(VideoViewHost videoViewHost, VideoView videoView) {
    this.outer = videoViewHost;
    this.videoView = videoView;
  }

  @Override
  public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
    // Throws NullPointerException at once if the player is null, before anything else is built.
    mediaPlayer.getClass();

    Long longWhat = Long.valueOf(what);
    Long longExtra = Long.valueOf(extra);
    VoidReply callback = new VoidReply(0);

    outer.getClass();
    InstanceRegistry instanceRegistry = outer.instanceRegistry;
    if (instanceRegistry.ignoreCalls) {
      new PigeonError("ignore-calls-error", "Calls to Dart are being ignored.", "");
    } else {
      InstanceManager instanceManager = (InstanceManager) instanceRegistry.instanceManager;
      VideoView videoView = this.videoView;
      if (!instanceManager.contains(videoView)) {
        new PigeonError(
            "missing-instance-error",
            "Callback to `VideoView.onError` failed because native instance was not in the instance"
                + " manager.",
            "");
      } else {
        DartMessageChannel sendChannel =
            new DartMessageChannel(
                (BufferMessenger) instanceRegistry.messenger,
                "dev.flutter.pigeon.interactive_media_ads.VideoView.onError",
                instanceRegistry.createMessageCodec(),
                null);

        sendChannel.send(
            CollectionUtil.listOf(videoView, mediaPlayer, longWhat, longExtra),
            new ReplyAdapter(13, callback));
      }
    }

    // Returning true marks the error as handled, so Android does not go on to call the player's
    // OnCompletionListener. This holds whether or not the message was sent.
    return true;
  }
}
