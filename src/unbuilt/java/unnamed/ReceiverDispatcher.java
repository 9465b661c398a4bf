/*
 * One BroadcastReceiver class serves many owners: the kind set by each constructor chooses the
 * onReceive branch and the type that target is cast to. The branches cover analytics event
 * forwarding, charging-status replies, charging, battery and storage trackers, custom-tab and web
 * activities, picture-in-picture actions, media notification buttons, volume changes, screen on
 * and off, and measurement app broadcasts. finalize unregisters kind 0 receivers from local
 * broadcasts, and every other kind goes to the superclass. Kind 0 work is guarded by CrashGuard:
 * it is skipped once the receiver is in the crashing set, and any throwable is passed to the
 * guard's handler.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BaseBundle;
import android.os.Bundle;

import com.facebook.CustomTabActivity;
import com.facebook.CustomTabMainActivity;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.urllauncher.WebViewActivity;

import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import vn.galvalix.vtvgo.MainFlutterActivity;

public final class ReceiverDispatcher extends BroadcastReceiver {
   public static ReceiverDispatcher instance;
   /**
    * Selects the onReceive branch. Values 0 to 12 have their own cases, and any other value is
    * handled as a measurement runtime receiver.
    */
   public final int kind;
   /**
    * The runtime type of the owner object must match kind, because each branch casts it without
    * checking.
    */
   public final Object target;

   public ReceiverDispatcher(int kind, Object target, boolean unusedFlag) {
      this.kind = kind;
      this.target = target;
   }

   public ReceiverDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Kind 0 stores the application context, which finalize uses to reach local broadcasts. A null
    * application context throws NullPointerException here.
    */
   public ReceiverDispatcher(Context context) {
      this.kind = 0;
      Context applicationContext = context.getApplicationContext();
      Objects.requireNonNull(applicationContext);
      this.target = applicationContext;
   }

   /**
    * Kind 2 keeps only the pending result, which is answered when a charging broadcast arrives.
    */
   public ReceiverDispatcher(ChargingStatus status, PendingResult result) {
      this.kind = 2;
      this.target = result;
   }

   /**
    * Kind 11 reports screen on and off to the given monitor, which must not be null.
    */
   public ReceiverDispatcher(ScreenStateMonitor monitor) {
      this.kind = 11;
      Objects.requireNonNull(monitor);
      this.target = monitor;
   }

   /**
    * Returns null without reading the field once the class is marked as crashing. Any throwable is
    * passed to CrashGuard and also results in null.
    */
   public static final ReceiverDispatcher getInstance() {
      if (CrashGuard.crashingObjects.contains(ReceiverDispatcher.class)) {
         return null;
      }
      try {
         return instance;
      } catch (Throwable e) {
         CrashGuard.handleThrowable(ReceiverDispatcher.class, e);
         return null;
      }
   }

   @Override
   public void finalize() throws Throwable {
      // Kind 0 unregisters itself from the local broadcasts of its stored context. Other kinds
      // only run the superclass finalizer.
      switch (this.kind) {
         case 0: {
            Set crashing = CrashGuard.crashingObjects;
            if (!crashing.contains(this)) {
               try {
                  if (!crashing.contains(this)) {
                     try {
                        LocalBroadcasts broadcasts = LocalBroadcasts.getInstance((Context) this.target);
                        broadcasts.unregisterReceiver(this);
                     } catch (Throwable e) {
                        CrashGuard.handleThrowable(this, e);
                     }
                  }
               } catch (Throwable e) {
                  CrashGuard.handleThrowable(this, e);
               }
            }
            return;
         }
         default:
            super.finalize();
            return;
      }
   }

   // Each kind handles the broadcasts of a different owner object
   @Override
   public final void onReceive(Context context, Intent intent) {
      Object target = this.target;
      switch (this.kind) {
         case 0:
            if (!CrashGuard.crashingObjects.contains(this)) {
               try {
                  EventLogger logger = new EventLogger(context, null);
                  // Event names get a bf_ prefix. A null intent or a missing extra gives
                  // "bf_null", because StringBuilder appends the text null.
                  String eventName = new StringBuilder("bf_")
                        .append(intent != null ? intent.getStringExtra("event_name") : null).toString();
                  BaseBundle eventArgs;
                  if (intent != null) {
                     eventArgs = intent.getBundleExtra("event_args");
                  } else {
                     eventArgs = null;
                  }
                  Bundle parameters = new Bundle();
                  Set<String> keys = null;
                  // When event_args is missing, the parameter bundle is sent empty.
                  if (eventArgs != null) {
                     keys = eventArgs.keySet();
                  }
                  if (keys != null) {
                     for (String key : keys) {
                        // Replace disallowed characters, then trim leading and trailing spaces and dashes
                        Pattern invalidChars = Pattern.compile("[^0-9a-zA-Z _-]");
                        // For example, the key " my.key! " becomes " my-key- " after replacement
                        // and then "my-key" after both trims.
                        String replaced = invalidChars.matcher(key).replaceAll("-");
                        Pattern leading = Pattern.compile("^[ -]*");
                        String trimmedStart = leading.matcher(replaced).replaceAll("");
                        Pattern trailing = Pattern.compile("[ -]*$");
                        String sanitized = trailing.matcher(trimmedStart).replaceAll("");
                        // Each value is cast to String, so a non-string argument throws, and the
                        // outer catch hands that to CrashGuard. If two keys sanitize to the same
                        // name, the one reached later in iteration keeps its value.
                        parameters.putString(sanitized, (String) eventArgs.get(key));
                     }
                  }
                  EventConfig config = EventConfig.INSTANCE;
                  // The parameters are always built, but the event is logged only when the gate is
                  // enabled.
                  if (EventGate.isEnabled()) {
                     logger.logEvent(eventName, parameters);
                  }
               } catch (Throwable e) {
                  CrashGuard.handleThrowable(this, e);
               }
            }
            return;
         case 1:
            ((BroadcastListener) target).onBroadcast();
            return;
         case 2: {
            // A missing status extra reads as -1. When describe returns null, the caller gets an
            // UNAVAILABLE error instead of a value.
            int status = intent.getIntExtra("status", -1);
            PendingResult result = (PendingResult) target;
            String chargingStatus = ChargingStatus.describe(status);
            if (chargingStatus != null) {
               result.success(chargingStatus);
            } else {
               result.error("UNAVAILABLE", "Charging status unavailable", null);
            }
            return;
         }
         case 3: {
            DeviceStateTracker tracker = (DeviceStateTracker) target;
            // The tracker's own kind decides which intents count: 0 is charging, 1 is battery
            // level, and any other kind is storage.
            switch (tracker.kind) {
               case 0: {
                  // A broadcast with no action is ignored, so the tracker is not updated.
                  String action = intent.getAction();
                  if (action == null) {
                     break;
                  }
                  WorkLogger.get().debug(BatteryChargingTracker.TAG, "Received ".concat(action));
                  switch (action) {
                     // Power disconnected and discharging both report false, while charging and
                     // power connected report true. Any other action leaves the tracker unchanged.
                     case "android.intent.action.ACTION_POWER_DISCONNECTED":
                        tracker.update(Boolean.FALSE);
                        break;
                     case "android.os.action.DISCHARGING":
                        tracker.update(Boolean.FALSE);
                        break;
                     case "android.os.action.CHARGING":
                        tracker.update(Boolean.TRUE);
                        break;
                     case "android.intent.action.ACTION_POWER_CONNECTED":
                        tracker.update(Boolean.TRUE);
                        break;
                     default:
                        break;
                  }
                  break;
               }
               case 1: {
                  if (intent.getAction() == null) {
                     break;
                  }
                  WorkLogger.get().debug(BatteryNotLowTracker.TAG, "Received " + intent.getAction());
                  String action = intent.getAction();
                  if (action != null) {
                     switch (action) {
                        // Battery okay reports true and battery low reports false. Any other
                        // action changes nothing.
                        case "android.intent.action.BATTERY_OKAY":
                           tracker.update(Boolean.TRUE);
                           break;
                        case "android.intent.action.BATTERY_LOW":
                           tracker.update(Boolean.FALSE);
                           break;
                        default:
                           break;
                     }
                  }
                  break;
               }
               default: {
                  if (intent.getAction() == null) {
                     break;
                  }
                  WorkLogger.get().debug(StorageNotLowTracker.TAG, "Received " + intent.getAction());
                  String action = intent.getAction();
                  if (action != null) {
                     switch (action) {
                        // Storage low reports false and storage OK reports true.
                        case "android.intent.action.DEVICE_STORAGE_LOW":
                           tracker.update(Boolean.FALSE);
                           break;
                        case "android.intent.action.DEVICE_STORAGE_OK":
                           tracker.update(Boolean.TRUE);
                           break;
                        default:
                           break;
                     }
                  }
                  break;
               }
            }
            return;
         }
         case 4:
            ((CustomTabActivity) target).finish();
            return;
         case 5: {
            CustomTabMainActivity activity = (CustomTabMainActivity) target;
            // Brings the main activity back with a refresh action and copies the URL extra from
            // the received intent.
            Intent refreshIntent = new Intent(activity, CustomTabMainActivity.class);
            int marker = CustomTabMainActivity.L;
            refreshIntent.setAction("CustomTabMainActivity.action_refresh");
            refreshIntent.putExtra("CustomTabMainActivity.extra_url",
                  intent.getStringExtra("CustomTabMainActivity.extra_url"));
            // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
            refreshIntent.addFlags(603979776);
            activity.startActivity(refreshIntent);
            return;
         }
         case 6: {
            // Forwards the pip_action extra to Flutter as onPipAction. Nothing is sent if the
            // extra or the method channel is missing.
            String pipAction = intent.getStringExtra("pip_action");
            if (pipAction != null) {
               MethodChannel channel = ((MainFlutterActivity) target).methodChannel;
               if (channel != null) {
                  channel.invokeMethod("onPipAction", pipAction, null);
               }
            }
            return;
         }
         case 7:
            ((BackgroundWork) target).executor.execute(new DispatchRunnable(this, 9, context));
            return;
         case 8: {
            NotificationController controller = (NotificationController) target;
            int instanceId = controller.instanceId;
            NotificationPlayer player = controller.player;
            // Actions apply only while a player is attached, the notification has started and the
            // intent's INSTANCE_ID matches. An intent without that extra defaults to this
            // controller's id and therefore passes.
            if (player != null && controller.isNotificationStarted
                  && intent.getIntExtra("INSTANCE_ID", instanceId) == instanceId) {
               String action = intent.getAction();
               if ("androidx.media3.ui.notification.play".equals(action)) {
                  String label = MediaSupport.LABEL;
                  int playbackState = player.getPlaybackState();
                  // Play first prepares an idle player (state 1) or moves an ended player (state
                  // 4) to its default position, then plays if allowed. Each step checks its
                  // command before it runs.
                  if (playbackState == 1 && player.isCommandAvailable(2)) {
                     player.prepare();
                  } else if (playbackState == 4 && player.isCommandAvailable(4)) {
                     player.seekToDefaultPosition();
                  }
                  if (player.isCommandAvailable(1)) {
                     player.play();
                  }
               } else if ("androidx.media3.ui.notification.pause".equals(action)) {
                  String label = MediaSupport.LABEL;
                  if (player.isCommandAvailable(1)) {
                     player.pause();
                  }
               } else if ("androidx.media3.ui.notification.prev".equals(action)) {
                  if (player.isCommandAvailable(7)) {
                     player.seekToPrevious();
                  }
               } else if ("androidx.media3.ui.notification.rewind".equals(action)) {
                  if (player.isCommandAvailable(11)) {
                     player.seekBack();
                  }
               } else if ("androidx.media3.ui.notification.ffwd".equals(action)) {
                  if (player.isCommandAvailable(12)) {
                     player.seekForward();
                  }
               } else if ("androidx.media3.ui.notification.next".equals(action)) {
                  if (player.isCommandAvailable(9)) {
                     player.seekToNext();
                  }
               } else if ("androidx.media3.ui.notification.stop".equals(action)) {
                  // Stop also clears the media items when that second command check passes.
                  if (player.isCommandAvailable(3)) {
                     player.stop();
                  }
                  if (player.isCommandAvailable(20)) {
                     player.clearMediaItems();
                  }
               } else if ("androidx.media3.ui.notification.dismiss".equals(action)) {
                  controller.dismissNotification();
               }
            }
            return;
         }
         case 9: {
            // Only volume changes for stream type 3, the music stream, are handled, and a missing
            // stream-type extra counts as 3. The null-safe action check keeps a null intent from
            // matching.
            if (Checks.areEqual(intent != null ? intent.getAction() : null, "android.media.VOLUME_CHANGED_ACTION")
                  && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 3) == 3) {
               VolumeObserver observer = (VolumeObserver) target;
               ((VolumeCallback) observer.callback).invoke(VolumeReader.read((AudioManager) observer.audioManager), Boolean.FALSE);
            }
            return;
         }
         case 10:
            // Only the "close action" action finishes the web view activity; other actions are
            // ignored.
            if ("close action".equals(intent.getAction())) {
               ((WebViewActivity) target).finish();
            }
            return;
         case 11: {
            ScreenStateMonitor monitor = (ScreenStateMonitor) target;
            // Screen off notifies with true and sets screenOff, and screen on notifies with false
            // and clears it. Other actions change nothing.
            if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
               monitor.notifyScreenState(true, monitor.listener);
               monitor.screenOff = true;
            } else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
               monitor.notifyScreenState(false, monitor.listener);
               monitor.screenOff = false;
            }
            return;
         }
         case 12:
            ((StateRefresher) target).refresh();
            return;
         default: {
            MeasurementRuntime runtime = (MeasurementRuntime) target;
            // A null intent, a null action and an unrecognized action each only log a warning.
            if (intent == null) {
               MeasurementLog log = runtime.log;
               MeasurementRuntime.requireInitialized(log);
               log.warn.log("App receiver called with null intent");
            } else {
               String action = intent.getAction();
               if (action == null) {
                  MeasurementLog log = runtime.log;
                  MeasurementRuntime.requireInitialized(log);
                  log.warn.log("App receiver called with null action");
               } else {
                  switch (action) {
                     // When batches are available, a verbose line is logged first and then a
                     // measurement task built with this receiver is posted to the scheduler.
                     case "com.google.android.gms.measurement.BATCHES_AVAILABLE": {
                        MeasurementLog log = runtime.log;
                        MeasurementRuntime.requireInitialized(log);
                        log.verbose.log("[sgtm] App Receiver notified batches are available");
                        MeasurementScheduler scheduler = runtime.scheduler;
                        MeasurementRuntime.requireInitialized(scheduler);
                        scheduler.post(new MeasurementTask(19, this));
                        return;
                     }
                     case "com.google.android.gms.measurement.TRIGGERS_AVAILABLE": {
                        // Triggers are handled only when the triggers flag is enabled. Otherwise
                        // the broadcast is dropped without a warning.
                        TriggerFlags.load();
                        if (!runtime.config.isEnabled(null, MeasurementFlags.TRIGGERS_FLAG)) {
                           return;
                        }
                        MeasurementLog log = runtime.log;
                        MeasurementRuntime.requireInitialized(log);
                        log.verbose.log("App receiver notified triggers are available");
                        MeasurementScheduler scheduler = runtime.scheduler;
                        MeasurementRuntime.requireInitialized(scheduler);
                        // Unlike the batches case, this task is posted with the runtime instead of
                        // the receiver.
                        scheduler.post(new MeasurementTask(21, runtime));
                        return;
                     }
                     default:
                        break;
                  }
                  // Only actions other than the two handled ones reach this point, because both of
                  // those cases return.
                  MeasurementLog log = runtime.log;
                  MeasurementRuntime.requireInitialized(log);
                  log.warn.log("App receiver called with unknown action");
               }
            }
            return;
         }
      }
   }
}
