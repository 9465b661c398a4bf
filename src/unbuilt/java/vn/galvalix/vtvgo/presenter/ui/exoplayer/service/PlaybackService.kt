package vn.galvalix.vtvgo.presenter.ui.exoplayer.service

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.media3.common.k_2
import androidx.media3.common.s_2
import androidx.media3.exoplayer.g_2
import androidx.media3.exoplayer.source.i_2
import androidx.media3.session.v7

import com.google.common.util.concurrent.ListenableFuture

import de.z_2

import h3.d4_2

import javax.inject.Inject

import utils.AppLogger
import utils.FirebaseTracking

import vn.galvalix.tracking.Items
import vn.galvalix.tracking.TvChannel
import vn.galvalix.tracking.ants.ANTSTrack
import vn.galvalix.tracking.utils.EventAction

class PlaybackService : MediaSessionServiceBase() {

    private var mediaSession: v7? = null

    @Inject
    lateinit var firebaseTracking: FirebaseTracking

    override fun onCreate() {
        super.onCreate()
        // The session opens the app's own launch activity; FLAG_IMMUTABLE is needed on newer
        // Android versions.
        val sessionActivityPendingIntent = PendingIntent.getActivity(
            this, 0,
            packageManager.getLaunchIntentForPackage(packageName),
            PendingIntent.FLAG_IMMUTABLE
        )
        mediaSession = v7.c_2(this, createPlayer())
            .e(sessionActivityPendingIntent)
            .d(SessionCallback())
            .c()
    }

    /**
     * Stops playback and the service when the task is swiped away; the session object itself is
     * released later in onDestroy.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        AppLogger.log("jdoe", "onTaskRemoved")
        mediaSession?.i()?.release()
        stopSelf()
        // stopForeground taking flags exists only from API 24.
        if (Build.VERSION.SDK_INT >= 24) stopForeground(STOP_FOREGROUND_REMOVE)
    }

    override fun onDestroy() {
        AppLogger.log("jdoe", "onDestroy service")
        // Clearing the field makes s() return null after destroy.
        mediaSession?.run {
            i().release()
            s()
            mediaSession = null
        }
        super.onDestroy()
    }


    private fun createPlayer(): g_2 {
        val okHttpClient = z_2.a_2()
            .b(AuthInterceptor)
            .c()
        val factory = e3.a_2.b_2(okHttpClient)
        val mediaSourceFactory = i_2(factory)
        val player = g_2.b_2(this, g3.n_2(this).k(2))
            .l(mediaSourceFactory)
            .f()
        // Reports the watched time of an item once at least 5 seconds were played
        player.N0(d4_2(false) { eventTime, playbackStats ->
            val bundle = eventTime.b.v(eventTime.c, s_2.d_2()).f.i.Y
            // Integer division truncates, so 4999 gives 4 and is not reported.
            val duration = playbackStats.b() / 1000
            // Items without a bundle are never reported.
            if(bundle != null && duration >= 5) {
                // The bundle is changed in place; trackViewCompleted reads totalTimes back from
                // it.
                bundle.putLong("totalTimes", duration)
                firebaseTracking.trackPlaybackStats(bundle)
                trackViewCompleted(bundle)
            }
        })
        return player
    }

    private fun trackViewCompleted(bundle: Bundle) {
        val id: Long = bundle.getLong("id")
        val type: Int = bundle.getInt("type")
        val title = bundle.getString("title")
        // Read untyped because it is only turned into text.
        val channelId = bundle.get("channelId")
        val channelName = bundle.getString("channelName")
        val totalTimes = bundle.getLong("totalTimes")
        AppLogger.log("jdoe", String.format(
            "viewCompleted id: %s | type: %s | title: %s | time: %s",
            id, type, title, totalTimes

        ))
        // Types other than 2, 1, 4 and 6 are sent only to Firebase.
        when (type) {
            2 -> ANTSTrack.getInstance().sendEventEpg(
                EventAction.view_completed, listOf(
                    Items(id.toString(), "$title", "epg")
                ), TvChannel("${channelName}", "${channelId}"), totalTimes.toInt()
            )
            1 -> ANTSTrack.getInstance().sendEventLives(
                EventAction.view_completed, TvChannel("$title", "$channelId"), totalTimes
            )
            4, 6 -> ANTSTrack
                .getInstance()
                .sendEventVod(
                    EventAction.view_completed,
                    listOf(Items(id.toString(), "$title", "video")), totalTimes.toInt()
                )
        }
    }


    override fun s(controllerInfo: v7.h_2): v7? {
        return mediaSession
    }

    private inner class SessionCallback : v7.e_2 {

        override fun f(session: v7, controller: v7.h_2): v7.f_2 {
            return v7.f_2.a_2(session)
                .b(v7.f_2.h.f().f())
                .c(v7.f_2.f.e().e())
                .a()
        }

        override fun j(
            mediaSession: v7,
            controller: v7.h_2,
            mediaItems: MutableList<k_2>,
            startIndex: Int,
            startPositionMs: Long
        ): ListenableFuture<v7.j_2> {
            // Only delegates to the default behaviour.
            return super.j(mediaSession, controller, mediaItems, startIndex, startPositionMs)
        }
    }
}
