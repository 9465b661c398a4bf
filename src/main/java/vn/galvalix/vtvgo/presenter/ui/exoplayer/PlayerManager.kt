/*
 * Owns one content ExoPlayer at a time, which setupPlayer builds after releasing the previous one.
 * Its listener forwards each playback state and error to the module view model as PlayCommand
 * events. loadAds needs setupPlayer to have run first, because it reads the view and the current
 * playback. IMA then drives the ads: it pauses the content and plays each ad on a separate
 * ExoPlayer by swapping the view's player, then swaps back in resumeContent. pause, stop and
 * release each write the video's position to CacheVideo through DaoVideo before they tear anything
 * down.
 */
package vn.galvalix.vtvgo.presenter.ui.exoplayer

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import dagger.hilt.android.qualifiers.ApplicationContext
import jh.EpgEvent
import utils.UserManager
import vn.galvalix.vtvgo.model.room.AppDatabase
import vn.galvalix.vtvgo.model.url.stream.ContentType
import vn.galvalix.vtvgo.model.vod.CacheVideo
import vn.galvalix.vtvgo.presenter.ui.exoplayer.viewmodel.ExoPlayerModuleViewModel
import vn.galvalix.vtvgo.presenter.ui.exoplayer.viewmodel.PlayCommand
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's one player: a Media3 ExoPlayer playing the resolved HLS stream in the module's
 * [PlayerView], the stream's IMA ads (played on a second ExoPlayer in the same view), its video
 * quality tracks, and the resume positions of videos in `CacheVideo`.
 */
@Singleton
class PlayerManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val database: AppDatabase,
    private val userManager: UserManager
) {
    /**
     * Null before the first setupPlayer and after release; every method here treats null as
     * "nothing to do".
     */
    var player: ExoPlayer? = null
        private set
    var playerView: PlayerView? = null
        private set
    /**
     * Set by setupPlayer; release leaves it in place, so isContentLoaded stays true after release.
     */
    var currentPlayback: EpgEvent? = null
        private set
    /**
     * Set in loadAds and cleared only in releaseAds.
     */
    var adDisplayContainer: AdDisplayContainer? = null
        private set

    /**
     * The view model given to the last setupPlayer; both listeners return early while it is null.
     */
    private var viewModel: ExoPlayerModuleViewModel? = null
    private var adsLoader: AdsLoader? = null
    private var adsManager: AdsManager? = null
    private var adPlayer: ExoPlayer? = null
    private var adMediaInfo: AdMediaInfo? = null
    /**
     * True from playAd until resumeContent or releaseAds; play and pause send their calls to IMA
     * while it is set.
     */
    private var adPlaying = false
    /**
     * IMA registers these through addCallback; the ad player's ready, end, error, play and pause
     * events go to every one.
     */
    private val adCallbacks = mutableListOf<VideoAdPlayer.VideoAdPlayerCallback>()

    fun player(): ExoPlayer? = player
    fun playerView(): PlayerView? = playerView

    /** Where the content is, in milliseconds. */
    val currentPosition: Long
        get() = player?.currentPosition ?: 0L

    /** The video track group of the content: its qualities. */
    val trackInfo: Tracks.Group?
        get() = player?.currentTracks?.groups?.firstOrNull { it.type == C.TRACK_TYPE_VIDEO }

    /**
     * Asks UserManager on each read; the result is not cached.
     */
    val isPremium: Boolean
        get() = userManager.isPremium()

    /** Plays [data] in [view], from its resume position; the previous content is saved and released. */
    fun setupPlayer(view: PlayerView, data: EpgEvent, viewModel: ExoPlayerModuleViewModel) {
        // Saves the previous content's resume position and frees its player and ads before a new
        // player is built; otherwise the old ExoPlayer would stay alive and unreleased.
        release()
        this.viewModel = viewModel
        playerView = view
        currentPlayback = data
        // A new ExoPlayer for each content; none is reused across calls.
        val exoPlayer = ExoPlayer.Builder(context).build()
        exoPlayer.addListener(contentListener)
        view.player = exoPlayer
        // Only the first stream URL plays, so streamUrlList must not be empty, or first() throws
        // NoSuchElementException.
        val mediaItem = MediaItem.Builder()
            .setUri(data.params.streamUrlList.first())
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .build()
        // startPosition is in milliseconds: 90000 starts the stream 90 seconds in.
        exoPlayer.setMediaItem(mediaItem, data.params.startPosition)
        // Set before prepare, so playback starts as soon as enough is buffered.
        exoPlayer.playWhenReady = true
        exoPlayer.prepare()
        player = exoPlayer
        // Runs after currentPlayback is assigned above, because isLiveContent reads it.
        viewModel.isLive.value = isLiveContent()
    }

    /**
     * Each state change is sent first as PlaybackStateChanged; READY and ENDED are then also sent
     * as their own events.
     */
    private val contentListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            val vm = viewModel ?: return
            vm.onPlayerEvent(PlayCommand.PlaybackStateChanged(playbackState))
            when (playbackState) {
                Player.STATE_READY -> vm.onPlayerEvent(PlayCommand.Ready)
                Player.STATE_ENDED -> {
                    // Tells IMA the content has finished, so it can play any post-roll ads.
                    adsLoader?.contentComplete()
                    vm.onPlayerEvent(PlayCommand.Completed)
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            val vm = viewModel ?: return
            // Reports the first stream URL with the error, or an empty string when there is none.
            vm.reportPlaybackError(error, currentPlayback?.params?.streamUrlList?.first().orEmpty())
            vm.onPlayerEvent(PlayCommand.Error(error))
        }
    }

    /** Requests the stream's ads (its first DFP tag) from the ad server through IMA. */
    fun loadAds() {
        val view = playerView ?: return
        // Takes the first non-blank tag; with no view or no such tag, no ads are requested.
        val tag = currentPlayback?.params?.dfpTags?.firstOrNull { it.isNotBlank() } ?: return
        val factory = ImaSdkFactory.getInstance()
        // IMA shows its ad overlay in the view's ad group and plays the media through
        // videoAdPlayer below.
        val container = ImaSdkFactory.createAdDisplayContainer(view.adViewGroup, videoAdPlayer)
        adDisplayContainer = container
        val loader = factory.createAdsLoader(context, factory.createImaSdkSettings(), container)
        // A failed ad request falls back to the content; the same happens for errors from the ads
        // manager.
        loader.addAdErrorListener { resumeContent() }
        loader.addAdsLoadedListener { loaded ->
            adsManager = loaded.adsManager.apply {
                addAdErrorListener { resumeContent() }
                addAdEventListener { onAdEvent(it) }
                // init makes IMA send LOADED later, and onAdEvent starts the ads on that event.
                init()
            }
        }
        adsLoader = loader
        loader.requestAds(factory.createAdsRequest().apply {
            adTagUrl = tag
            // IMA polls this content progress to place mid-roll ads; while the duration is unknown
            // it reports "not ready".
            setContentProgressProvider {
                val p = player
                if (p == null || p.duration == C.TIME_UNSET) VideoProgressUpdate.VIDEO_TIME_NOT_READY
                else VideoProgressUpdate(p.currentPosition, p.duration)
            }
        })
    }

    private fun onAdEvent(event: AdEvent) {
        val vm = viewModel
        when (event.type) {
            // Ads start only once IMA reports them loaded.
            AdEvent.AdEventType.LOADED -> adsManager?.start()
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> player?.pause()
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> resumeContent()
            // isSkippable is false when the event carries no ad.
            AdEvent.AdEventType.STARTED -> vm?.onPlayerEvent(PlayCommand.AdStarted(event.ad?.isSkippable == true))
            AdEvent.AdEventType.PAUSED -> vm?.onPlayerEvent(PlayCommand.AdPaused)
            // The manager is destroyed after the last ad; the loader is kept until releaseAds.
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                adsManager?.destroy()
                adsManager = null
            }
            else -> {}
        }
    }

    /** Back from the ad to the content. */
    private fun resumeContent() {
        // Clears the ad state and gives the view back to the content player before play(), so the
        // content is visible when it resumes.
        adPlaying = false
        adPlayer?.release()
        adPlayer = null
        playerView?.player = player
        viewModel?.onPlayerEvent(PlayCommand.AdEnded)
        player?.play()
    }

    /** IMA's ad player: each ad's media plays on its own ExoPlayer in the content's view. */
    private val videoAdPlayer = object : VideoAdPlayer {
        override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
            adCallbacks.add(callback)
        }

        override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback) {
            adCallbacks.remove(callback)
        }

        // Frees any earlier ad player and prepares a new one without playing it; READY reports the
        // ad as loaded, and playAd starts it.
        override fun loadAd(info: AdMediaInfo, podInfo: AdPodInfo) {
            adMediaInfo = info
            adPlayer?.release()
            adPlayer = ExoPlayer.Builder(context).build().apply {
                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        if (playbackState == Player.STATE_READY) adCallbacks.forEach { it.onLoaded(info) }
                        if (playbackState == Player.STATE_ENDED) adCallbacks.forEach { it.onEnded(info) }
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        adCallbacks.forEach { it.onError(info) }
                    }
                })
                setMediaItem(MediaItem.fromUri(info.url))
                prepare()
            }
        }

        override fun playAd(info: AdMediaInfo) {
            adPlaying = true
            // The view shows the ad player until resumeContent gives it back to the content
            // player.
            playerView?.player = adPlayer
            adPlayer?.play()
            adCallbacks.forEach { it.onPlay(info) }
        }

        override fun pauseAd(info: AdMediaInfo) {
            adPlayer?.pause()
            adCallbacks.forEach { it.onPause(info) }
        }

        override fun stopAd(info: AdMediaInfo) {
            resumeContent()
        }

        // Empty: ad players are freed in resumeContent and releaseAds.
        override fun release() {}

        override fun getAdProgress(): VideoProgressUpdate {
            val p = adPlayer
            // Not ready while no ad is playing, or while the ad's duration is unknown.
            return if (p == null || !adPlaying || p.duration == C.TIME_UNSET) VideoProgressUpdate.VIDEO_TIME_NOT_READY
            else VideoProgressUpdate(p.currentPosition, p.duration)
        }

        // Scales Media3's 0 to 1 volume to IMA's 0 to 100, so 0.5f gives 50; with no ad player it
        // reports 100.
        override fun getVolume(): Int = ((adPlayer?.volume ?: 1f) * 100).toInt()
    }

    fun skipAd() {
        adsManager?.skip()
    }

    fun isAdPlaying(): Boolean = adPlaying

    /**
     * A null content type gives false.
     */
    fun isLiveContent(): Boolean = currentPlayback?.info?.contentType.let {
        it == ContentType.LIVE || it == ContentType.LIVE_DIGITAL
    }

    /** A live stream the viewer can seek back in. */
    fun isTimeshift(): Boolean = player?.let { it.isCurrentMediaItemLive && it.isCurrentMediaItemSeekable } == true

    fun isContentLoaded(): Boolean = currentPlayback != null

    fun isPlayerActive(): Boolean = player != null

    fun play() {
        // During an ad, resuming goes through IMA, which restarts the ad player.
        if (adPlaying) adsManager?.resume() else player?.play()
    }

    fun pause() {
        // Pauses the content even during an ad, then saves the content's position.
        if (adPlaying) adsManager?.pause()
        player?.pause()
        saveResumePosition()
    }

    fun stop() {
        // Saves first, while the player still holds the content's position and state.
        saveResumePosition()
        releaseAds()
        player?.stop()
    }

    /**
     * Also the first step of setupPlayer; it can be called with no player, because each step is
     * null-safe.
     */
    fun release() {
        saveResumePosition()
        releaseAds()
        player?.removeListener(contentListener)
        player?.release()
        player = null
        // Detaches the view, so it no longer shows the released player.
        playerView?.player = null
    }

    private fun releaseAds() {
        adsManager?.destroy()
        adsManager = null
        adsLoader?.release()
        adsLoader = null
        adPlayer?.release()
        adPlayer = null
        adPlaying = false
        // The next loadAds builds a new container.
        adDisplayContainer = null
    }

    fun toggleResizeMode() {
        playerView?.apply {
            // Switches between FIT and ZOOM; any other resize mode becomes FIT.
            resizeMode = if (resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIT) {
                AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            } else {
                AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
        }
    }

    /**
     * The quality is automatic when no video override is set; with no player the answer is true.
     */
    fun isAutoQuality(): Boolean =
        player?.trackSelectionParameters?.overrides?.keys?.none { it.type == C.TRACK_TYPE_VIDEO } ?: true

    fun setAutoQuality() {
        player?.apply {
            // Removing the video override lets ExoPlayer choose the quality adaptively again.
            trackSelectionParameters = trackSelectionParameters.buildUpon()
                .clearOverridesOfType(C.TRACK_TYPE_VIDEO).build()
        }
    }

    /** Plays the [i]th quality of [trackInfo]. */
    fun setQuality(i: Int) {
        // i is an index of a track in trackInfo's group; with no video group known, nothing
        // changes.
        val group = trackInfo ?: return
        player?.apply {
            trackSelectionParameters = trackSelectionParameters.buildUpon()
                .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, i)).build()
        }
    }

    /** Keeps where a video (not a live stream) stopped, for the next time it plays. */
    private fun saveResumePosition() {
        val p = player ?: return
        val info = currentPlayback?.info ?: return
        // Live content, an unknown duration and ended playback write nothing, so an ended video
        // keeps any earlier saved row.
        if (isLiveContent() || p.duration == C.TIME_UNSET || p.playbackState == Player.STATE_ENDED) return
        // REPLACE keeps one row per info.id, with the image and duration text left null and
        // updateAt set to now.
        database.daoVideo().insertAll(
            CacheVideo(info.id, info.name, null, p.currentPosition, p.duration, null,
                info.contentType.value, System.currentTimeMillis())
        )
    }
}
