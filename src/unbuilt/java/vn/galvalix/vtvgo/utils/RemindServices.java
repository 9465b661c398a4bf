/*
 * Posts a local notification for a reminder delivered by an intent. onStartCommand picks the
 * activity a tap will open, then stops early when the intent or its extras are missing, when
 * remind is true or when the title is empty; otherwise it starts a NotificationLoader. The loader
 * produces a 100 by 100 bitmap from a bundled drawable and, once a non-null bitmap arrives, calls
 * showNotification. That method builds the notification on the vtvgo channel and posts it under a
 * fixed id.
 */
package vn.galvalix.vtvgo.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.bumptech.glide.c_2;

import io.reactivex.f_2;
import io.reactivex.h_2;

import java.util.concurrent.ExecutionException;

import vn.galvalix.vtvgo.MainActivity;
import vn.galvalix.vtvgo.SplashScreenActivity;

public class RemindServices extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent nextIntent;
        // A positive activity count sends the tap to MainActivity; otherwise it goes through
        // SplashScreenActivity.
        if (Constants.appState.getActivityCount() > 0) {
            nextIntent = new Intent(getApplicationContext(), MainActivity.class);
        } else {
            nextIntent = new Intent(getApplicationContext(), SplashScreenActivity.class);
        }

        if (intent == null) {
            // 0 is START_STICKY_COMPATIBILITY; no loader is started for a null intent or bundle.
            return 0;
        }

        Bundle extras = intent.getExtras();
        if (extras == null) {
            return 0;
        }

        // A true remind flag, which RemindReceiver sets for a non-blank type extra, ends here
        // without a notification.
        if (extras.getBoolean("remind")) {
            return super.onStartCommand(intent, flags, startId);
        }


        final String title = extras.getString("TitleNotification");
        final String content = extras.getString("ContentNotification");

        if (title == null || title.isEmpty()) {
            return super.onStartCommand(intent, flags, startId);
        }

        NotificationLoader notificationLoader = new NotificationLoader(nextIntent, title, content);
        notificationLoader.start();

        return super.onStartCommand(intent, flags, startId);
    }

    private void showNotification(Intent nextIntent, String title, String content, Bitmap resource) {
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP with
        // SINGLE_TOP reuses an existing instance instead of stacking another.
        nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent whose extras are replaced each time.
        PendingIntent thumbnailPendingIntent = PendingIntent.getActivity(this, 0, nextIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        String channelId = "vtvgo";
        // From API 26 a notification must name an existing channel, so the vtvgo channel is
        // created before building; repeating the call with the same id does no harm.
        if (Build.VERSION.SDK_INT >= 26 && notificationManager != null) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    "vtvgo", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = new NotificationCompat.Builder(this,
                channelId)
                .setLargeIcon(resource)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(thumbnailPendingIntent)
                .setAutoCancel(true)
                .build();
        // Add a sound notification with default volume.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        int smallIconId = 0;
        // right_icon is looked up in the platform package; below API 21, or when the lookup finds
        // nothing, the id stays 0 and the hiding step is skipped.
        if (Build.VERSION.SDK_INT >= 21) {
            smallIconId = getResources().
                    getIdentifier("right_icon",
                            "id", android.R.class.getPackage().getName());
        }
        if (smallIconId != 0) {
            // Each template view may be null, and any error while hiding the icon is swallowed so
            // the notification is still posted.
            try {
                if (notification.contentIntent != null && notification.contentView != null) {
                    notification.contentView.setViewVisibility(smallIconId, View.INVISIBLE);
                }
                if (notification.headsUpContentView != null) {
                    notification.headsUpContentView.setViewVisibility(smallIconId, View.INVISIBLE);
                }
                if (notification.bigContentView != null) {
                    notification.bigContentView.setViewVisibility(smallIconId, View.INVISIBLE);
                }
            } catch (Exception ignored) {
            }
        }

        if (notificationManager != null) {
            // The fixed id 9999 makes each new reminder replace the one already shown.
            notificationManager.notify(9999, notification);
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    class NotificationLoader {
        private io.reactivex.b.b_2 disposable;
        private Intent intent;
        private String title;
        private String content;

        NotificationLoader(Intent intent, String title, String content) {
            this.intent = intent;
            this.title = title;
            this.content = content;
        }

        protected void start() {
            // Calls a on any disposable left from an earlier start before the field is replaced.
            if (disposable != null) {
                disposable.a();
            }
            // The chain uses fetchBitmap as its source, logDispose as a callback, onBitmapLoaded
            // for each emitted bitmap and printStackTrace for errors.
            disposable = f_2.a((h_2<Bitmap> e) ->
                    fetchBitmap(e))
                    .b(io.reactivex.g.a_2.c())
                    .a(io.reactivex.a.b.a_2.a())
                    .a(() ->
                            logDispose())
                    .a(this::onBitmapLoaded, Throwable::printStackTrace);
        }

        private void fetchBitmap(h_2<Bitmap> e) throws Exception {

            // If the load is interrupted or fails, the exception is swallowed and nothing is
            // emitted, so no notification appears.
            try {
                com.bumptech.glide.f.g requestOptions = new com.bumptech.glide.f.g()
                        .g()
                        .a(100, 100);

                // get() waits for the load to finish, blocking whichever thread runs fetchBitmap.
                Bitmap bitmap = c_2.b(getApplicationContext())
                        .f()
                        .a(Integer.valueOf(vn.galvalix.vtvgo.R.drawable.ic_onesignal_large_icon_default))
                        .a(requestOptions)
                        .c()
                        .get();
                e.a(bitmap);
                e.c();
            } catch (InterruptedException | ExecutionException ignore) {
            }
        }

        private void logDispose() throws Exception {
            Logger.log("doOnDispose: AsyncPush");
        }

        protected void onBitmapLoaded(Bitmap resource) {
            // A null bitmap ends here without posting anything.
            if (resource == null) {
                return;
            }
            showNotification(intent, title, content, resource);
        }
    }

}
