/*
 * Flutter host activity that keeps a media session, a foreground playback service and
 * picture-in-picture parameters in step with the playback state held in its public fields. When it
 * stops with the screen off and background playback enabled, it builds a media session, pushes
 * metadata and playback state, and starts the foreground service; the next onStart stops the
 * service and releases the session. PiP buttons are broadcasts to a package-local action, handled
 * by a receiver registered only between onStart and onStop. State changes are reported to Flutter
 * through method-channel calls such as onPipChanged, onPipClosed, onScreenLocked and
 * onScreenUnlocked.
 */
package vn.galvalix.vtvgo;

import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Rational;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import unnamed.Diagnostics;
import unnamed.BaseFlutterActivity;
import unnamed.MessageWriter;
import unnamed.ReceiverDispatcher;
import unnamed.DefaultValue;
import unnamed.ErrorMessages;
import unnamed.PipSupport;
import unnamed.MediaActionCallback;
import unnamed.ChannelArguments;
import unnamed.PipActionFactory;
import unnamed.Equality;
import unnamed.StringFormat;
import unnamed.MediaSessionWrapper;
import unnamed.KeyTypeMap;

import uz.shs.better_player_plus.BetterPlayerForegroundService;

public final class MainFlutterActivity extends BaseFlutterActivity {
   /**
    * Alias names that createComponentName turns into component class names; Default stands for the
    * base MainActivity class.
    */
   public static final List ICON_ALIASES = ChannelArguments.listOf(new String[]{"Default", "3004", "3004R", "0209", "0209R", "0209V2", "0209V2R", "BinhNgo", "BinhNgoR", "HPNY", "HPNYR"});
   public boolean showSkipButtons;
   public MediaSessionWrapper mediaSession;
   public boolean backgroundPlaybackEnabled;
   public boolean skipControlsEnabled;
   public boolean seekingEnabled;
   public Long durationMs;
   /**
    * positionMs is the position recorded at positionUpdateTime (elapsed-realtime millis), and
    * updateMediaSession extrapolates the current position from these two and playbackSpeed.
    */
   public Long positionMs;
   public long positionUpdateTime;
   public float playbackSpeed;
   public boolean playing;
   public Bitmap artwork;
   public boolean pendingUpdate;
   public int retryCount;
   public Future updateTask;
   public boolean pipActive;
   public boolean serviceActive;
   public MethodChannel channel;
   public boolean autoEnterPip;
   public Rational aspectRatio;
   public String title;
   public String subtitle;
   public final ExecutorService executor;
   public final ReceiverDispatcher pipControlReceiver = new ReceiverDispatcher(6, this);

   public MainFlutterActivity() {
      this.showSkipButtons = true;
      // PiP windows use 16:9 until another ratio is assigned.
      this.aspectRatio = new Rational(16, 9);
      this.title = "VTVgo";
      this.subtitle = "";
      ExecutorService executor = Executors.newSingleThreadExecutor();
      this.executor = executor;
   }

   /**
    * Each button uses its own request code (0 play/pause, 1 rewind, 2 forward), so the system
    * keeps separate PendingIntents instead of one replacing another's pip_action extra.
    */
   public static final PendingIntent createPipActionIntent(MainFlutterActivity activity, String action, int requestCode) {
      Intent pipControlIntent = new Intent("vn.galvalix.vtvgo.PIP_CONTROL")
         .setPackage(activity.getPackageName())
         .putExtra("pip_action", action);
      // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
      PendingIntent broadcast = PendingIntent.getBroadcast(activity, requestCode, pipControlIntent, 201326592);
      return broadcast;
   }

   public final ComponentName createComponentName(String alias) {
      String className;
      // Any alias other than Default is appended directly, e.g. 3004R gives
      // vn.galvalix.vtvgo.MainActivity3004R.
      if (!Equality.areEqual(alias, "Default")) {
         className = ErrorMessages.concat("vn.galvalix.vtvgo.MainActivity", alias);
      } else {
         className = "vn.galvalix.vtvgo.MainActivity";
      }

      return new ComponentName(this.getPackageName(), className);
   }

   public final List buildPipActions() {
      // PiP actions need API 26, so older versions get the empty list.
      if (Build.VERSION.SDK_INT < 26) {
         return DefaultValue.EMPTY;
      } else {
         ArrayList actions = new ArrayList();
         if (this.showSkipButtons) {
            PipActionFactory.prepare();
            actions.add(PipActionFactory.rewindAction(Icon.createWithResource(this, android.R.drawable.ic_media_rew), createPipActionIntent(this, "rewind", 1)));
         }

         // The centre button mirrors the current state: while playing it offers pause, otherwise
         // play, and its broadcast carries the matching pip_action value.
         int playPauseIcon = this.playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play;
         String playPauseLabel = this.playing ? "Pause" : "Play";
         String playPauseAction = this.playing ? "pause" : "play";
         PipActionFactory.prepare();
         actions.add(PipActionFactory.createAction(Icon.createWithResource(this, playPauseIcon), playPauseLabel, playPauseLabel, createPipActionIntent(this, playPauseAction, 0)));
         if (this.showSkipButtons) {
            PipActionFactory.prepare();
            actions.add(PipActionFactory.forwardAction(Icon.createWithResource(this, android.R.drawable.ic_media_ff), createPipActionIntent(this, "forward", 2)));
         }

         return actions;
      }
   }

   public final void updateMediaSession() {
      MediaSessionWrapper session = this.mediaSession;
      if (session != null) {
         MessageWriter metadataBuilder = new MessageWriter(18);
         Bundle metadataExtras = (Bundle) metadataBuilder.bundle;
         metadataBuilder.put("android.media.metadata.TITLE", this.title);
         metadataBuilder.put("android.media.metadata.ARTIST", "VTVgo");
         Long metadataDuration = this.durationMs;
         if (metadataDuration != null) {
            long durationValue = metadataDuration;
            KeyTypeMap keyTypes = MediaMetadataCompat.METADATA_KEYS_TYPE;
            // Refuses to store a long under a key that the metadata key-type table registers with
            // another type; on a mismatch the whole update is abandoned, including the playback
            // state set below.
            if (keyTypes.containsKey("android.media.metadata.DURATION")
                  && ((Integer) keyTypes.get("android.media.metadata.DURATION")).intValue() != 0) {
               Diagnostics.fail("The android.media.metadata.DURATION key cannot be used to put a long");
               return;
            }
            metadataExtras.putLong("android.media.metadata.DURATION", durationValue);
         }

         Bitmap albumArt = this.artwork;
         if (albumArt != null) {
            KeyTypeMap keyTypes = MediaMetadataCompat.METADATA_KEYS_TYPE;
            if (keyTypes.containsKey("android.media.metadata.ART")
                  && ((Integer) keyTypes.get("android.media.metadata.ART")).intValue() != 2) {
               Diagnostics.fail("The android.media.metadata.ART key cannot be used to put a Bitmap");
               return;
            }
            metadataExtras.putParcelable("android.media.metadata.ART", albumArt);
         }

         // The session gets title, a fixed artist, and duration and artwork only when they are
         // known.
         session.setMetadata(new MediaMetadataCompat(metadataExtras));
         long pos = SystemClock.elapsedRealtime();
         Long startPos = this.positionMs;
         // Extrapolates the live position, e.g. positionMs 10000 last updated 2000 ms ago at speed
         // 1.5 gives 10000 + 3000 = 13000; the result is clamped at 0 and, when a duration is
         // known, at the duration.
         Long raw = startPos != null ? startPos + (long) ((pos - this.positionUpdateTime) * this.playbackSpeed) : null;
         Long currentPos = raw != null ? Math.max(0L, raw) : null;
         Long duration = this.durationMs;
         if (duration != null) {
            long dur = duration;
            if (currentPos != null) {
               currentPos = Math.min(currentPos, dur);
            } else {
               currentPos = null;
            }
         }

         // Pause is always offered; play and play/pause are added only with seeking enabled, and
         // rewind and fast-forward need both skip controls and seeking.
         long actions = PlaybackStateCompat.ACTION_PAUSE;
         if (this.seekingEnabled) {
            actions = PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY;
         }

         if (this.skipControlsEnabled && this.seekingEnabled) {
            actions |= PlaybackStateCompat.ACTION_REWIND | PlaybackStateCompat.ACTION_FAST_FORWARD;
         }

         ArrayList customActions = new ArrayList();
         int state = this.playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
         // Without a recorded position the session reports PLAYBACK_POSITION_UNKNOWN.
         long position = currentPos != null ? currentPos.longValue() : PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN;
         float speed = this.playbackSpeed;
         if (this.skipControlsEnabled && this.seekingEnabled) {
            customActions.add(new PlaybackStateCompat.CustomAction("rewind10", "Lùi 10 giây", 2131230945, null));
            customActions.add(new PlaybackStateCompat.CustomAction("forward10", "Tiến 10 giây", 2131230944, null));
         }

         // pos is passed as the update time so controllers extrapolate from the same instant the
         // position was computed at.
         session.setPlaybackState(new PlaybackStateCompat(state, position, 0L, speed, actions, 0, null, pos, customActions, -1L, null));
         // The notification is refreshed only while the foreground service is marked as running.
         if (this.serviceActive) {
            BetterPlayerForegroundService.Companion companion = BetterPlayerForegroundService.Companion;
            MediaSessionCompat$Token token = session.impl.token;
            companion.updateNotification(this, this.title, token, this.backgroundPlaybackEnabled, this.skipControlsEnabled, this.seekingEnabled);
         }

      }
   }

   public final void updatePictureInPictureParams() {
      PackageManager packageManager = this.getPackageManager();
      // Does nothing on devices without PiP support.
      if (PipSupport.isSupported(packageManager)) {
         PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder().setAspectRatio(this.aspectRatio);
         // Auto-enter exists only from API 31; earlier versions enter PiP from onUserLeaveHint.
         if (Build.VERSION.SDK_INT >= 31) {
            builder.setAutoEnterEnabled(this.autoEnterPip);
         }

         builder.setActions(this.buildPipActions());
         this.setPictureInPictureParams(builder.build());
      }

   }

   @Override
   public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
      super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
      MethodChannel methodChannel = this.channel;
      if (methodChannel != null) {
         methodChannel.invokeMethod("onPipChanged", isInPictureInPictureMode, null);
      }

      // Leaving PiP while the activity is finishing means the PiP window was dismissed, so
      // auto-enter is switched off, the params are refreshed, and Flutter gets onPipClosed; a
      // failure while refreshing is ignored so that call still goes out.
      if (isInPictureInPictureMode) {
         this.pipActive = true;
      } else if (this.isFinishing() && this.pipActive) {
         this.pipActive = false;
         this.autoEnterPip = false;
         try {
            this.updatePictureInPictureParams();
         } catch (Throwable ignored) {
         }
         methodChannel = this.channel;
         if (methodChannel != null) {
            methodChannel.invokeMethod("onPipClosed", null, null);
         }
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
      // A resume inside the PiP window keeps the flag; an ordinary resume clears it.
      if (this.isInPictureInPictureMode()) {
         return;
      }

      this.pipActive = false;
   }

   @Override
   public final void onStart() {
      super.onStart();
      // Returning after a screen-off stop: the background service is stopped and Flutter is told
      // the screen is unlocked.
      if (this.serviceActive) {
         BetterPlayerForegroundService.Companion.stop(this);
         MethodChannel methodChannel = this.channel;
         if (methodChannel != null) {
            methodChannel.invokeMethod("onScreenUnlocked", null, null);
         }

         this.serviceActive = false;
      }

      // Any session built for background playback is released on every start; one is rebuilt only
      // when stopping with the screen off.
      MediaSessionWrapper session = this.mediaSession;
      if (session != null) {
         session.release();
      }

      this.mediaSession = null;
      IntentFilter filter = new IntentFilter("vn.galvalix.vtvgo.PIP_CONTROL");
      ReceiverDispatcher receiver = this.pipControlReceiver;
      if (Build.VERSION.SDK_INT >= 33) {
         // RECEIVER_NOT_EXPORTED
         this.registerReceiver(receiver, filter, 4);
      } else {
         this.registerReceiver(receiver, filter);
      }
   }

   @Override
   public final void onStop() {
      // If the power service cannot be obtained, the screen is treated as on.
      boolean isInteractive = true;
      Object systemService = this.getSystemService("power");
      PowerManager powerManager = null;
      if (systemService instanceof PowerManager) {
         powerManager = (PowerManager) systemService;
      }

      if (powerManager != null) {
         isInteractive = powerManager.isInteractive();
      }

      // Screen still on and no configuration change (the user left the app or closed the window):
      // an active PiP session is torn down as in onPictureInPictureModeChanged.
      if (!this.isChangingConfigurations() && isInteractive) {
         if (this.pipActive) {
            this.pipActive = false;
            this.autoEnterPip = false;
            try {
               this.updatePictureInPictureParams();
            } catch (Throwable ignored) {
            }
            MethodChannel methodChannel = this.channel;
            if (methodChannel != null) {
               methodChannel.invokeMethod("onPipClosed", null, null);
            }
         }
      } else if (!isInteractive && !this.isChangingConfigurations()) {
         boolean success = false;
         if (this.backgroundPlaybackEnabled) {
            MediaSessionWrapper session = this.mediaSession;
            if (session != null) {
               session.release();
            }

            // A fresh session replaces any earlier one before metadata and state are pushed into
            // it.
            session = new MediaSessionWrapper(this, "vtvgo/pip", null);
            session.setCallback(new MediaActionCallback(this), null);
            session.impl.session.setActive(true);
            Iterator listeners = session.activeListeners.iterator();
            if (listeners.hasNext()) {
               throw StringFormat.nextAsError(listeners);
            }

            this.mediaSession = session;
            this.updateMediaSession();
         }

         if (this.backgroundPlaybackEnabled) {
            BetterPlayerForegroundService.Companion companion = BetterPlayerForegroundService.Companion;
            MediaSessionWrapper session = this.mediaSession;
            success = companion.start(this, this.title, session != null ? session.impl.token : null, this.backgroundPlaybackEnabled, this.skipControlsEnabled, this.seekingEnabled);
         }

         MethodChannel methodChannel = this.channel;
         if (methodChannel != null) {
            methodChannel.invokeMethod("onScreenLocked", success, null);
         }

         // serviceActive records whether the service started; when it did not, or background
         // playback is off, the session is released so nothing stale remains.
         this.serviceActive = success;
         if (!success) {
            MediaSessionWrapper session = this.mediaSession;
            if (session != null) {
               session.release();
            }

            this.mediaSession = null;
         }
      }

      super.onStop();
      // Pairs with the registration in onStart, so PiP control broadcasts are handled only while
      // the activity is started.
      this.unregisterReceiver(this.pipControlReceiver);
   }

   @Override
   public final void onUserLeaveHint() {
      super.onUserLeaveHint();
      // Android 12+ enters PiP through setAutoEnterEnabled instead.
      if (this.autoEnterPip && 26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 31) {
         PackageManager packageManager = this.getPackageManager();
         if (PipSupport.isSupported(packageManager)) {
            try {
               this.enterPictureInPictureMode(new PictureInPictureParams.Builder().setAspectRatio(this.aspectRatio)
                     .setActions(this.buildPipActions()).build());
            } catch (Throwable ignored) {
            }
         }
      }

   }
}
