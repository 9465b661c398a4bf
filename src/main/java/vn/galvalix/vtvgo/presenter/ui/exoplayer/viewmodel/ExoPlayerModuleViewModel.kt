/*
 * Resolves a playable stream for a channel, timeshift item or video, publishes it to the player UI
 * through LiveData, and sends analytics for each play request. `playMedia` stores the request so
 * that `replay` can reuse it. It then resolves the stream URL inside `retry` in a coroutine and
 * posts an `EpgEvent` when that succeeds. The tracking calls run at once, without waiting for the
 * coroutine. Player-side code reports back through `onPlayerEvent`, which republishes each event
 * and routes some kinds to error display, cache deletion or stream-type tracking.
 */
package vn.galvalix.vtvgo.presenter.ui.exoplayer.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jg.GetStreamUrlUseCase
import jh.ChannelInfo
import jh.EpgEvent
import jh.ChannelInfo.LiveChannelInfo
import jh.ChannelInfo.TsChannelInfo
import jh.ChannelInfo.VodChannelInfo
import jh.PlayerParams
import vn.galvalix.vtvgo.presenter.PlayerCommand
import utils.FirebaseTracking
import util.retry
import vn.galvalix.tracking.Items
import vn.galvalix.tracking.TvChannel
import vn.galvalix.tracking.ants.ANTSTrack
import vn.galvalix.tracking.utils.EventAction
import vn.galvalix.tracking.utils.EventCategory
import vn.galvalix.vtvgo.model.digitalchannel.ItemChannel
import vn.galvalix.vtvgo.model.room.AppDatabase
import vn.galvalix.vtvgo.model.url.stream.ContentType
import common.Result2
import yg.SingleLiveEvent
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ExoPlayerModuleViewModel @Inject constructor(
    private val database: AppDatabase,
    private val getStreamUrlUseCase: GetStreamUrlUseCase,
    private val firebaseTracking: FirebaseTracking
) : ViewModel() {

    /**
     * Holds the last request given to `playMedia`; it stays null until the first call, so `replay`
     * does nothing before then.
     */
    var playParams: ChannelInfo? = null
        private set

    /**
     * Receives every event passed to `onPlayerEvent`, including the ones that are also routed
     * elsewhere.
     */
    private val playerEvents = MutableLiveData<PlayCommand>()
    private val channelList = MutableLiveData<List<ItemChannel>>()
    private val loading = MutableLiveData(false)
    /**
     * Receives an `EpgEvent` that pairs the built `PlayerParams` with the original request, only
     * after a URL resolves.
     */
    private val streamLiveData: MutableLiveData<EpgEvent> = MutableLiveData()
    private val singleEvents: SingleLiveEvent<PlayerCommand> = SingleLiveEvent()

    fun getPlayerEvents(): LiveData<PlayCommand> = playerEvents
    fun getSingleEvents(): SingleLiveEvent<PlayerCommand> = singleEvents
    fun getStreamState(): LiveData<EpgEvent> = streamLiveData
    fun getChannelList(): LiveData<List<ItemChannel>> = channelList

    fun getLoading(): LiveData<Boolean> = loading

    /** Whether the content playing is a live stream; PlayerManager sets it. */
    val isLive = MutableLiveData<Boolean>()

    /** The player's failures, each shown once. */
    val playerError = SingleLiveEvent<PlayCommand.Error>()

    fun playMedia(params: ChannelInfo) {
        // The request is stored before resolution starts, so `replay` can retry it even when every
        // attempt fails.
        this.playParams = params

        viewModelScope.launch {
            // Resolve the stream URL, retrying on failure
            retry(2) {
                when (val result = getStreamUrlUseCase(params)) {
                    is Result2.Success -> {
                        if (result.value.streamUrl.isNullOrEmpty()) {
                            // A null or empty URL list leaves this attempt without posting any
                            // stream.
                            return@retry
                        }
                        // `adsDelayTime` must hold at least one value, since `first()` throws on
                        // an empty list. `code` is the channel name for live and timeshift
                        // requests and the video code for VOD.
                        val playerParams = PlayerParams(
                            streamUrlList = result.value.streamUrl,
                            dfpTags = result.value.dfpArrTags.data,
                            adDelay = result.value.adsDelayTime.first(),
                            playerLogo = result.value.playerLogo,
                            name = params.name,
                            code = when (params) {
                                is LiveChannelInfo -> params.channelName
                                is TsChannelInfo -> params.channelName
                                is VodChannelInfo -> params.videoCode
                            },
                        )

                        // Only content that is neither `LIVE` nor `LIVE_DIGITAL` resumes. If the
                        // saved row has `currentPosition` 90000, playback starts at 90000; with no
                        // row, the default start stays.
                        if (params.contentType != ContentType.LIVE && params.contentType != ContentType.LIVE_DIGITAL) {
                            database.daoVideo().findById(params.id)?.let {
                                playerParams.startPosition = it.currentPosition
                            }
                        }
                        // Setting `value` needs the main thread, which `viewModelScope` uses by
                        // default.
                        streamLiveData.value = EpgEvent(playerParams, params)
                    }
                    is Result2.Failure -> {
                        retryAfterDelay()
                    }
                }
            }
        }

        // This runs right after the coroutine is launched, so it fires once per call whether or
        // not a URL is found.
        when (params) {
            is LiveChannelInfo -> ANTSTrack.getInstance().sendEventLives(
                EventAction.select_channel, TvChannel(params.channelName, params.channelId.toString()), 0
            )
            is TsChannelInfo -> {
                ANTSTrack.getInstance()
                    .sendEventEpg(
                        EventAction.open_video, listOf(
                            Items(
                                params.id.toString(),
                                params.title, "epg"
                            )
                        ), TvChannel(params.channelName, params.channelId.toString())
                    )
            }
            is VodChannelInfo -> {
                ANTSTrack.getInstance()
                    .sendEventOpenVideo(EventCategory.vod,
                        listOf(
                            Items(
                                params.videoId.toString(),
                                params.videoTitle, "video"
                            )
                        )
                    )
            }
        }
        firebaseTracking.trackPlay(params.contentType.value, params.id, params.name, params.code)
    }

    /**
     * Reruns the full flow with the stored request, including the URL lookup and analytics.
     */
    fun replay() {
        playParams?.let {
            playMedia(it)
        }
    }

    /**
     * Sends the exception to Crashlytics and only its localized message to the app's tracking.
     */
    fun reportError(error: Exception) {
        FirebaseCrashlytics.getInstance().recordException(error)
        firebaseTracking.trackError(error.localizedMessage)
    }

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    /**
     * Also sends the failing stream URL and the Media3 error code name to tracking.
     */
    fun reportPlaybackError(e: PlaybackException, urlStream: String) {
        FirebaseCrashlytics.getInstance().recordException(e)
        firebaseTracking.trackPlaybackError(urlStream, e.errorCodeName)
    }

    fun onPlayerEvent(playerEvent: PlayCommand) {
        // Published before the type-specific handling, so observers see every event type.
        playerEvents.value = playerEvent
        when (playerEvent) {
            is PlayCommand.LoginRequiredCommand -> {
                // Removes the cached video row, so a later request for this id no longer resumes
                // from a saved position.
                deleteCachedVideo(playerEvent.data.id)
            }
            is PlayCommand.Error -> playerError.value = playerEvent
            is PlayCommand.StreamTypeCommand -> {
                // `true` is tracked as "normal" and `false` as "ssai".
                firebaseTracking.trackStreamType(if (playerEvent.value) "normal" else "ssai")
            }
            else -> {
                // ignored
            }
        }
    }

    fun setChannelList(itemList: List<ItemChannel>) {
        // An empty list is ignored, so observers keep the previous channel list.
        if (itemList.isEmpty()) return
        this.channelList.value = itemList
    }

    /**
     * Looks the row up first and does nothing if no row exists for the id.
     */
    private fun deleteCachedVideo(id: Long) {
        database.daoVideo().findById(id)?.let {
            database.daoVideo().delete(it)
        }
    }
}
