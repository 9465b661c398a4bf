/*
 * Turns channel picks, EPG taps and media requests into LiveData values and event holders for a
 * live-playback screen. The contentInfo field is the hub: playMediaItem, selectChannel,
 * onEpgSelected and postCurrentInfo post to it. A collector started in init reacts to each posted
 * live item by storing it in currentInfo and, when needed, calling loadEpg, which fills epgList
 * and toggles loading. Content whose class is non-null and not in userManager's allowed set is not
 * posted as content; a PlayCommand goes to playCommand instead, asking for login when the class is
 * "CONTENT_LOGIN". Every write here uses postValue, so observers see it later on the main thread,
 * and a read of .value right after a post can still return the old value.
 */
package vn.galvalix.vtvgo.presenter.ui.live.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import jh.ChannelInfo
import config.AppConfigProvider
import utils.UserManager
import util.retry
import defaults.LiveChannelInfoFactory
import epg.GetEpgUseCase
import yg.SingleLiveEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import jg.GetInfoObjectUseCase
import common.Result2 as Result
import epg.EpgItem
import vn.galvalix.vtvgo.model.channel.service.Channel
import vn.galvalix.vtvgo.model.url.stream.ContentType
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig
import java.util.Date
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * ViewModel for live playback.
 * 
 * Manages the playing content, the EPG and ad commands.
 */
@HiltViewModel
class LiveViewModel @Inject constructor(
    private val getEpgUseCase: GetEpgUseCase,
    private val getInfoObjectUseCase: GetInfoObjectUseCase,
    private val userManager: UserManager,
) : ViewModel() {
    
    /**
     * Current channel info being played.
     */
    private var currentInfo: ChannelInfo.LiveChannelInfo = LiveChannelInfoFactory.create()
    
    /**
     * LiveData for the currently playing content info.
     */
    private val contentInfo: MutableLiveData<ChannelInfo?> = MutableLiveData()
    
    /**
     * Single event for EPG-related events.
     */
    private val epgEvent: SingleLiveEvent<EpgEvent?> = SingleLiveEvent()
    
    /**
     * List of EPG items.
     */
    private val epgList: MutableLiveData<List<EpgItem>?> = MutableLiveData()
    
    /**
     * Loading state.
     */
    private val loading: MutableLiveData<Boolean> = MutableLiveData(true)
    
    /**
     * Single event for playback commands.
     */
    private val playCommand: SingleLiveEvent<PlayCommand?> = SingleLiveEvent()
    
    /**
     * applyAppConfig runs before the collector starts, so a ShowAds command may be posted before
     * any screen observes playCommand; the collector then lives as long as viewModelScope.
     */
    init {
        // Apply app config for ads
        applyAppConfig()
        
        // Observe content info changes to load EPG
        viewModelScope.launch {
            // contentInfo starts with no value, so nothing is collected until the first post;
            // values that are not LiveChannelInfo fail the check below and leave currentInfo and
            // the EPG untouched.
            contentInfo.asFlow().collect { info ->
                if (info is ChannelInfo.LiveChannelInfo) {
                    val selectedItem = getSelectedEpgItem()
                    // Reloads when the posted id differs from currentInfo, or when the same
                    // channel has no item marked live now, for example after a failed load left
                    // epgList empty. The TS path in playMediaItem sets currentInfo before posting,
                    // so for it only the second condition can trigger a reload.
                    if (currentInfo.id != info.id || selectedItem == null) {
                        currentInfo = info
                        // channelId is a Long narrowed to Int; the EPG is requested for the
                        // current date and time.
                        loadEpg(currentInfo.channelId.toInt(), Date())
                    }
                }
            }
        }
    }
    
    /**
     * Applies app configuration for ads.
     */
    private fun applyAppConfig() {
        // Both the config and its nativeAds may be null, and then no command is posted.
        val appAds = AppConfigProvider.getAppConfig()?.nativeAds
        appAds?.let {
            val epg = it.epg
            if (epg.isAds) {
                // Posting only happens when the EPG ad config has isAds set; otherwise nothing is
                // sent at all.
                postPlayCommand(PlayCommand.ShowAds(epg))
            }
        }
    }
    
    /**
     * Post a play command.
     */
    private fun postPlayCommand(command: PlayCommand?) {
        // Only applyAppConfig uses this helper; every other path calls playCommand.postValue
        // directly, so a change here affects only the ad command.
        playCommand.postValue(command)
    }
    
    /**
     * Play a media item based on its type.
     */
    fun playMediaItem(mediaConfig: MediaConfig) {
        viewModelScope.launch {
            // Only the Failure branch calls retryAfterDelay on the attempt handle; every Success
            // branch ends the block without it, even when it reports an error.
            retry(maxRetries = 2) { currentAttempts ->
                when (val result = getInfoObjectUseCase.execute(mediaConfig)) {
                    is Result.Success -> {
                        val videoInfo = result.value
                        // LIVE posts at once, TS goes through the schedule and content-code checks
                        // below, and any other type posts nothing.
                        when (mediaConfig.contentType) {
                            ContentType.LIVE -> {
                                // Missing channelType falls back to 1 and missing contentClass to
                                // an empty string.
                                val liveItem = ChannelInfo.LiveChannelInfo(
                                    channelId = videoInfo.channelId.toLong(),
                                    channelType = videoInfo.channelType ?: 1,
                                    liveContentCode = videoInfo.contentCode,
                                    channelName = videoInfo.channelName,
                                    contentClass = videoInfo.contentClass ?: "",
                                    tag = mediaConfig.tag,
                                    thumb = videoInfo.thumb
                                )
                                // Posting this LiveChannelInfo lets the init collector store it in
                                // currentInfo and load today's EPG when the id changed.
                                contentInfo.postValue(liveItem)
                            }
                            ContentType.TS -> {
                                // currentInfo must be set before the checks below, because they
                                // post currentInfo and later pass currentInfo.id to loadEpg.
                                setCurrentInfo(
                                    ChannelInfo.LiveChannelInfo(
                                        channelId = videoInfo.channelId.toLong(),
                                        channelType = videoInfo.channelType.toInt(),
                                        liveContentCode = videoInfo.liveContentCode,
                                        channelName = videoInfo.channelName,
                                        contentClass = videoInfo.contentClass,
                                        tag = mediaConfig.tag,
                                        thumb = videoInfo.thumb
                                    )
                                )
                                
                                // Check if it's a scheduled event (not yet started)
                                val currentTimeMillis = Date().time
                                // startTime is compared with Date().time, so it is read as epoch
                                // milliseconds.
                                val videoStartTime = videoInfo.startTime.toLong()
                                // Example: a start of 1_000_000 ms with the clock at 900_000 ms
                                // means the event is still to come.
                                val isScheduledEvent = currentTimeMillis < videoStartTime
                                
                                if (isScheduledEvent) {
                                    // contentCode is left null because a future event has nothing
                                    // to play yet; the title and description come from the vod
                                    // fields.
                                    val epgItem = EpgItem(
                                        videoId = videoInfo.vodId.toLong(),
                                        title = videoInfo.vodOldTitle ?: "",
                                        subTitle = videoInfo.vodOldDes ?: "",
                                        contentCode = null,
                                        startTime = videoInfo.startTime.toLong(),
                                        duration = videoInfo.tsDuration.toLong(),
                                        videoUrl = videoInfo.vodLink,
                                        contentClass = videoInfo.contentClass
                                    )
                                    // The channel's live info is posted together with the detail
                                    // event, so the screen receives something to play as well as
                                    // the event details.
                                    contentInfo.postValue(currentInfo)
                                    epgEvent.postValue(EpgEvent.ShowEpgDetail(epgItem))
                                    // Returning ends this attempt without retryAfterDelay(). Only
                                    // the Failure branch calls it.
                                    return@retry
                                }
                                
                                // Check if currently playing this TS
                                val now = Date().time
                                // tsDuration is in minutes: a start of 0 and a duration of 30
                                // gives an on-air window from 0 up to, not including, 1_800_000
                                // ms.
                                val isCurrentlyPlaying = now >= videoInfo.startTime &&
                                        now < videoInfo.startTime + videoInfo.tsDuration.toInt() * 60 * 1000
                                // While the event is on air, the live channel is posted instead of
                                // a TS item.
                                if (isCurrentlyPlaying) {
                                    contentInfo.postValue(currentInfo)
                                    return@retry
                                }
                                
                                // Check content code
                                val contentCode = videoInfo.contentCode
                                // Null and empty codes are both rejected here, as in onEpgSelected.
                                if (contentCode.isNullOrEmpty()) {
                                    // The error key is posted and the live channel is still
                                    // posted, so the screen always gets content.
                                    epgEvent.postValue(EpgEvent.ShowError("CONTENT_CODE_EMPTY"))
                                    contentInfo.postValue(currentInfo)
                                    return@retry
                                }
                                
                                // Reached only for past events with a non-empty content code,
                                // which becomes the sequence.
                                val tsItem = ChannelInfo.TsChannelInfo(
                                    id = videoInfo.vodId.toLong(),
                                    title = videoInfo.title,
                                    startTime = videoInfo.startTime.toLong(),
                                    sequence = videoInfo.contentCode,
                                    contentClass = videoInfo.contentClass ?: "",
                                    channelId = videoInfo.channelId.toInt(),
                                    liveContentCode = videoInfo.liveContentCode,
                                    channelType = videoInfo.channelType.toInt(),
                                    channelName = videoInfo.channelName,
                                    tag = mediaConfig.tag,
                                    thumb = videoInfo.thumb
                                )
                                // Loads the EPG for the day the event started, so the list matches
                                // the replayed programme rather than today.
                                loadEpg(currentInfo.id.toInt(), Date(videoInfo.startTime))
                                // The collector in init runs its live-item logic only for
                                // LiveChannelInfo values, so this post by itself does not load an
                                // EPG.
                                contentInfo.postValue(tsItem)
                            }
                            else -> {
                                // Unsupported content type
                            }
                        }
                    }
                    is Result.Failure -> {
                        // Asks the retry helper for another attempt after its delay; how many
                        // attempts run is bounded by maxRetries = 2 in that helper.
                        currentAttempts.retryAfterDelay()
                    }
                }
            }
        }
    }
    
    /**
     * Sets the current channel info.
     */
    fun setCurrentInfo(liveChannelInfo: ChannelInfo.LiveChannelInfo) {
        // Only assigns the field: nothing is posted and no EPG is loaded, so callers must post
        // content themselves, for example with postCurrentInfo.
        currentInfo = liveChannelInfo
    }
    
    /**
     * Returns LiveData for EPG list.
     */
    fun getEpgList(): LiveData<List<EpgItem>?> = epgList
    
    /**
     * Returns the EPG item that is live now.
     */
    fun getSelectedEpgItem(): EpgItem? {
        // Reads the current value, which can lag a pending post; null when no list is loaded or no
        // item is live now.
        return epgList.value?.firstOrNull { it.isLiveNow }
    }
    
    /**
     * Returns loading state.
     */
    fun getLoading(): LiveData<Boolean> = loading
    
    /**
     * Returns play command event.
     */
    fun getPlayCommand(): SingleLiveEvent<PlayCommand?> = playCommand
    
    /**
     * Returns the current info.
     */
    fun getCurrentInfo(): ChannelInfo.LiveChannelInfo {
        // Returns the factory default until the collector or setCurrentInfo stores a channel.
        return currentInfo
    }
    
    /**
     * Returns content info LiveData.
     */
    fun getContentInfo(): LiveData<ChannelInfo?> = contentInfo
    
    /**
     * Returns EPG event.
     */
    fun getEpgEvent(): SingleLiveEvent<EpgEvent?> = epgEvent
    
    /**
     * Loads EPG data for a channel and date.
     */
    fun loadEpg(channelId: Int, date: Date) {
        // Each call launches its own coroutine, so overlapping loads can run at once and the last
        // one to post sets epgList.
        viewModelScope.launch {
            retry(maxRetries = 2) { currentAttempts ->
                loading.postValue(true)
                // loading is posted true before and false after every attempt, so each retry
                // toggles it again.
                val result = getEpgUseCase.execute(channelId, date)
                loading.postValue(false)
                
                when (result) {
                    is Result.Success -> {
                        epgList.postValue(result.value)
                    }
                    is Result.Failure -> {
                        // Only when attempt equals 1 is an empty list posted, clearing a list from
                        // an earlier channel; later failures leave it as is.
                        if (currentAttempts.attempt == 1) {
                            epgList.postValue(emptyList())
                        }
                        currentAttempts.retryAfterDelay()
                    }
                }
            }
        }
    }
    
    /**
     * Selects a channel and updates the content info.
     */
    fun selectChannel(channel: Channel.Value) {
        // Check if same channel
        val current = getContentInfo().value
        // Compares the posted content's channelId as Int with the channel's id, so a TS item of
        // the same channel also stops the switch; a post still pending is not seen yet.
        if (current != null && current.channelId.toInt() == channel.channelId) {
            return
        }
        
        // A missing display name becomes an empty string and a missing channel type becomes 1.
        val liveChannelInfo = ChannelInfo.LiveChannelInfo(
            channelId = channel.channelId.toLong(),
            channelName = channel.displayName ?: "",
            channelType = channel.channelType ?: 1,
            liveContentCode = channel.contentCode,
            contentClass = channel.contentClass,
            thumb = channel.thumb
        )
        
        // A null content class always plays directly; a non-null class plays directly only when it
        // is in the allowed set.
        if (!userManager.allowedContentClasses.contains(channel.contentClass) && channel.contentClass != null) {
            val mediaConfig = MediaConfig(
                videoId = channel.channelId.toLong(),
                contentType = ContentType.LIVE
            )
            // "CONTENT_LOGIN" yields a login command, and every other disallowed class gets a
            // PlayMediaCommand carrying the channel id as LIVE.
            val command = when (channel.contentClass) {
                "CONTENT_LOGIN" -> PlayCommand.LoginRequiredCommand(mediaConfig)
                else -> PlayCommand.PlayMediaCommand(mediaConfig)
            }
            playCommand.postValue(command)
        } else {
            // This post reaches the init collector, which updates currentInfo and loads the
            // channel's EPG.
            contentInfo.postValue(liveChannelInfo)
        }
    }
    
    /**
     * Handles EPG item selection.
     */
    fun onEpgSelected(epgItem: EpgItem) {
        // Branch order matters: a placeholder that is also live shows its details, and a live item
        // never reaches the content-code checks.
        when {
            epgItem.isPlaceholder -> {
                // Show EPG detail for placeholder items
                epgEvent.postValue(EpgEvent.ShowEpgDetail(epgItem))
            }
            epgItem.isLiveNow -> {
                // Post current info for live items
                postCurrentInfo()
            }
            // With a known code, the TS item is built from the EPG entry plus the channel fields
            // in currentInfo, with no network call.
            !epgItem.contentCode.isNullOrEmpty() -> {
                val tsItem = ChannelInfo.TsChannelInfo(
                    id = epgItem.videoId,
                    title = epgItem.title,
                    startTime = epgItem.startTime,
                    sequence = epgItem.contentCode!!,
                    contentClass = epgItem.contentClass,
                    channelId = currentInfo.channelId.toInt(),
                    liveContentCode = currentInfo.liveContentCode,
                    channelType = currentInfo.channelType,
                    channelName = currentInfo.channelName,
                    thumb = currentInfo.thumb
                )
                // Same access rule as selectChannel, with the EPG video id and TS type in the
                // media config.
                if (!userManager.allowedContentClasses.contains(tsItem.contentClass) && tsItem.contentClass != null) {
                    val mediaConfig = MediaConfig(
                        videoId = epgItem.videoId,
                        contentType = ContentType.TS
                    )
                    val command = when (tsItem.contentClass) {
                        "CONTENT_LOGIN" -> PlayCommand.LoginRequiredCommand(mediaConfig)
                        else -> PlayCommand.PlayMediaCommand(mediaConfig)
                    }
                    playCommand.postValue(command)
                } else {
                    contentInfo.postValue(tsItem)
                }
            }
            else -> {
                // Fetch video info to get content code
                viewModelScope.launch {
                    // Unlike playMediaItem, this lookup runs once with no retry.
                    val mediaConfig = MediaConfig(
                        videoId = epgItem.videoId,
                        contentType = ContentType.TS
                    )
                    when (val result = getInfoObjectUseCase.execute(mediaConfig)) {
                        is Result.Success -> {
                            val videoInfo = result.value
                            val contentCode = videoInfo.contentCode
                            if (!contentCode.isNullOrEmpty()) {
                                // Here contentClass falls back to an empty string and the
                                // thumbnail comes from the fetched info rather than currentInfo.
                                val tsItem = ChannelInfo.TsChannelInfo(
                                    id = epgItem.videoId,
                                    title = epgItem.title,
                                    startTime = epgItem.startTime,
                                    sequence = contentCode,
                                    contentClass = videoInfo.contentClass ?: "",
                                    channelId = currentInfo.channelId.toInt(),
                                    liveContentCode = currentInfo.liveContentCode,
                                    channelType = currentInfo.channelType,
                                    channelName = currentInfo.channelName,
                                    thumb = videoInfo.thumb
                                )
                                val contentClass = tsItem.contentClass
                                // The access rule is written inverted here: allowed or null posts
                                // the item, anything else sends a command.
                                if (userManager.allowedContentClasses.contains(contentClass) || contentClass == null) {
                                    contentInfo.postValue(tsItem)
                                } else {
                                    val mediaConfig = MediaConfig(
                                        videoId = epgItem.videoId,
                                        contentType = ContentType.TS
                                    )
                                    val command = when (contentClass) {
                                        "CONTENT_LOGIN" -> PlayCommand.LoginRequiredCommand(mediaConfig)
                                        else -> PlayCommand.PlayMediaCommand(mediaConfig)
                                    }
                                    playCommand.postValue(command)
                                }
                            } else {
                                epgEvent.postValue(EpgEvent.ShowError("CONTENT_CODE_EMPTY"))
                            }
                        }
                        is Result.Failure -> {
                            // A failed lookup posts the same key as an empty code, so observers
                            // cannot tell the two apart.
                            epgEvent.postValue(EpgEvent.ShowError("CONTENT_CODE_EMPTY"))
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Posts the current info to the content info LiveData.
     */
    fun postCurrentInfo() {
        // Re-posts even an unchanged value; the collector then reloads the EPG only if no item is
        // live now.
        contentInfo.postValue(currentInfo)
    }
}
