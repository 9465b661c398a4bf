/*
 * A Media3 session service. onCreate builds an ExoPlayer that loads media through OkHttp with
 * AuthInterceptor, wraps it in a MediaSession, and hands that session to every controller through
 * onGetSession. A PlaybackStatsListener on the player reports watch time to firebaseTracking and
 * to ANTSTrack, using the extras stored in each media item's metadata. onTaskRemoved and onDestroy
 * both release the player, and onDestroy also releases the session.
 */
package vn.galvalix.vtvgo.presenter.ui.exoplayer.service

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.media3.common.MediaItem
import androidx.media3.common.Timeline
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.PlaybackStatsListener
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService

import com.google.common.util.concurrent.ListenableFuture

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import okhttp3.OkHttpClient

import utils.AppLogger
import utils.FirebaseTracking

import vn.galvalix.tracking.Items
import vn.galvalix.tracking.TvChannel
import vn.galvalix.tracking.ants.ANTSTrack
import vn.galvalix.tracking.utils.EventAction

import wf.TokenManager

@AndroidEntryPoint
class PlaybackService : MediaSessionService() {

    /**
     * Null before onCreate and after onDestroy.
     */
    private var mediaSession: MediaSession? = null

    /**
     * Hilt fills this in during super.onCreate(). It is read only inside the stats callback.
     */
    @Inject
    lateinit var firebaseTracking: FirebaseTracking

    override fun onCreate() {
        super.onCreate()
        // Runs before createPlayer, so it comes ahead of any request that AuthInterceptor handles.
        TokenManager.init(this)
        // Tapping the session, for example in its notification, opens the app's launch activity.
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        val sessionActivityPendingIntent = PendingIntent.getActivity(
            this, 0,
            packageManager.getLaunchIntentForPackage(packageName),
            PendingIntent.FLAG_IMMUTABLE
        )
        mediaSession = MediaSession.Builder(this, createPlayer())
            .setSessionActivity(sessionActivityPendingIntent)
            .setCallback(SessionCallback())
            .build()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        AppLogger.log("jdoe", "onTaskRemoved")
        mediaSession?.player?.release()
        stopSelf()
        // The integer overload of stopForeground exists only from API 24.
        if (Build.VERSION.SDK_INT >= 24) stopForeground(STOP_FOREGROUND_REMOVE)
    }

    override fun onDestroy() {
        AppLogger.log("jdoe", "onDestroy service")
        // Clearing the field makes onGetSession() return null after destroy.
        mediaSession?.run {
            // The player is released before the session that wraps it.
            player.release()
            release()
            mediaSession = null
        }
        super.onDestroy()
    }


    private fun createPlayer(): ExoPlayer {
        // Every media request this player makes passes through AuthInterceptor.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor)
            .build()
        val factory = OkHttpDataSource.Factory(okHttpClient)
        val mediaSourceFactory = DefaultMediaSourceFactory(factory)
        val player = ExoPlayer.Builder(this, DefaultRenderersFactory(this).setExtensionRendererMode(2))
            .setMediaSourceFactory(mediaSourceFactory)
            .build()
        // Reports the watched time of an item once at least 5 seconds were played
        player.addAnalyticsListener(PlaybackStatsListener(false) { eventTime, playbackStats ->
            val bundle = eventTime.timeline.getWindow(eventTime.windowIndex, Timeline.Window()).mediaItem.mediaMetadata.extras
            // Integer division truncates: 4999 ms gives 4 and is skipped, while 7999 ms gives 7
            // and is reported.
            val duration = playbackStats.totalPlayTimeMs / 1000
            if(bundle != null && duration >= 5) {
                // Added to the bundle before both trackers run, because trackViewCompleted reads
                // it back.
                bundle.putLong("totalTimes", duration)
                firebaseTracking.trackPlaybackStats(bundle)
                trackViewCompleted(bundle)
            }
        })
        return player
    }

    /**
     * Missing keys fall back to 0 or null through the Bundle getters. A type other than 1, 2, 4 or
     * 6 sends no ANTS event.
     */
    private fun trackViewCompleted(bundle: Bundle) {
        val id: Long = bundle.getLong("id")
        val type: Int = bundle.getInt("type")
        val title = bundle.getString("title")
        // Read without a type and used only inside string templates, so a missing id becomes the
        // text "null".
        val channelId = bundle.get("channelId")
        val channelName = bundle.getString("channelName")
        val totalTimes = bundle.getLong("totalTimes")
        AppLogger.log("jdoe", String.format(
            "viewCompleted id: %s | type: %s | title: %s | time: %s",
            id, type, title, totalTimes

        ))
        when (type) {
            // The EPG event uses channelName for the channel. The live event below uses the title
            // instead.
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


    /**
     * Every controller gets the same session.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }

    private inner class SessionCallback : MediaSession.Callback {

        override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult {
            // Accepts every controller with an unchanged copy of the default session and player
            // commands.
            return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                .setAvailableSessionCommands(MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS.buildUpon().build())
                .setAvailablePlayerCommands(MediaSession.ConnectionResult.DEFAULT_PLAYER_COMMANDS.buildUpon().build())
                .build()
        }

        override fun onSetMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>,
            startIndex: Int,
            startPositionMs: Long
        ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
            // Falls through to the default handling of Media3.
            return super.onSetMediaItems(mediaSession, controller, mediaItems, startIndex, startPositionMs)
        }
    }
}
