/*
 * Runs a video-on-demand playback screen: initVideo loads a video's info through a use case,
 * checks its content class against the user's allowed classes, and publishes accepted videos to
 * videoLiveData. Each published video feeds a switchMap that loads related videos as paging data,
 * and a vote-enabled video also loads its vote data. mediaConfig is stored only when a video is
 * accepted, so processVote and playRelatedVideo do nothing until then. Rejected videos are sent to
 * messageEvent as a one-shot PlaybackState instead.
 */
package vn.galvalix.vtvgo.presenter.ui.vodplayback.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import vn.galvalix.vtvgo.model.Resource
import common.Result2
import hg.GetListVoteUseCase
import hg.VotingUseCase
import jg.GetInfoObjectUseCase
import jg.GetVodRelatedUseCase
import kotlinx.coroutines.launch
import utils.UserManager
import vn.galvalix.tracking.Items
import vn.galvalix.tracking.ants.ANTSTrack
import vn.galvalix.tracking.utils.EventAction
import vn.galvalix.vtvgo.model.VODRelated.param.VodRelatedParam
import vn.galvalix.vtvgo.model.interact.listvote.Data
import vn.galvalix.vtvgo.model.interact.voting.VotingResponse
import vn.galvalix.vtvgo.model.room.AppDatabase
import vn.galvalix.vtvgo.model.url.stream.ContentType
import vn.galvalix.vtvgo.model.vod.services.Video
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig
import yg.SingleLiveEvent
import java.net.URL
import kotlin.concurrent.thread
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VodPlaybackViewModel @Inject constructor(
    private val getInfoObjectUseCase: GetInfoObjectUseCase,
    private val getVodRelatedUseCase: GetVodRelatedUseCase,
    private val getListVoteUseCase: GetListVoteUseCase,
    private val votingUseCase: VotingUseCase,
    private val userManager: UserManager,
    private val database: AppDatabase
) : ViewModel() {

    var mediaConfig: MediaConfig? = null

    private val _videoLiveData = MutableLiveData<Resource<Video>>()
    val videoLiveData: LiveData<Resource<Video>>
        get() = _videoLiveData

    /**
     * Re-runs on every videoLiveData emission and reads mediaConfig with !!, so it depends on
     * initVideo storing mediaConfig before posting the video. A null video or LIVE_DIGITAL content
     * yields an empty source, so no related list appears.
     */
    private val _relatedVideosLiveData = videoLiveData.switchMap {
        val video = it.data
        if (video != null && mediaConfig!!.contentType != ContentType.LIVE_DIGITAL) {
            getVodRelatedUseCase
                .execute(VodRelatedParam(1, video.vodId.toLong(), mediaConfig!!.contentType.value))
                .cachedIn(viewModelScope)
        } else {
            MutableLiveData<PagingData<Video>>()
        }
    } as MutableLiveData<PagingData<Video>>
    val relatedVideosLiveData: MutableLiveData<PagingData<Video>>
        get() = _relatedVideosLiveData

    private val _messageEvent = SingleLiveEvent<PlaybackState>()
    val messageEvent: SingleLiveEvent<PlaybackState>
        get() = _messageEvent

    private val _voteDataLiveData = MutableLiveData<Resource<Data>>()
    val voteDataLiveData: LiveData<Resource<Data>>
        get() = _voteDataLiveData

    private val _votingResponseLiveData = MutableLiveData<Resource<VotingResponse>>()
    val votingResponseLiveData: LiveData<Resource<VotingResponse>>
        get() = _votingResponseLiveData

    fun initVideo(mediaConfig: MediaConfig) {
        viewModelScope.launch {
            when (val result = getInfoObjectUseCase.execute(mediaConfig)) {
                is Result2.Success -> {
                    // A video passes when its contentClass is null or listed in
                    // allowedContentClasses. Any other value becomes a messageEvent:
                    // "CONTENT_LOGIN" asks for login, and every other class emits Play with the
                    // same config.
                    if (userManager.allowedContentClasses.contains(result.value?.contentClass) || result.value?.contentClass == null) {
                        // Must come before the next line, because posting the video fires the
                        // related-videos switchMap, which reads mediaConfig.
                        this@VodPlaybackViewModel.mediaConfig = mediaConfig
                        _videoLiveData.value = Resource.Success(result.value)
                        if (result.value.isEnableVote) {
                            fetchVideoVoteData(result.value.vodId.toLong())
                        }
                    } else {
                        if (result.value?.contentClass == "CONTENT_LOGIN") {
                            _messageEvent.value = PlaybackState.RequireLogin(mediaConfig)
                        } else {
                            _messageEvent.value = PlaybackState.Play(mediaConfig)
                        }
                    }
                }
                is Result2.Failure -> {
                    // The error carries no message, and mediaConfig keeps whatever earlier
                    // accepted video set it.
                    _videoLiveData.value = Resource.Error()
                }
            }
        }
    }

    private fun fetchVideoVoteData(videoId: Long) {
        viewModelScope.launch {
            when (val result = getListVoteUseCase.execute(videoId.toString())) {
                is Result2.Success -> {
                    // Only the first entry is shown. An empty list leaves the previous vote data
                    // in place, and failures are ignored.
                    if (result.value.isNotEmpty()) {
                        _voteDataLiveData.value = Resource.Success(result.value.first())
                    }
                }
                else -> Unit
            }
        }
    }

    fun processVote() {
        val mediaConfig = this.mediaConfig ?: return

        viewModelScope.launch {
            when (val result = votingUseCase.execute(mediaConfig.videoId)) {
                is Result2.Success -> {
                    _votingResponseLiveData.value = Resource.Success(result.value)

                    // Updates the stored vote data in place instead of refetching it: a count of
                    // 41 becomes 42 and voted becomes true. Reassigning the same object makes
                    // observers redraw. If no vote data was loaded, only the voting response is
                    // published.
                    _voteDataLiveData.value?.data?.let { data ->
                        data.vote = data.vote + 1
                        data.voted = true
                        _voteDataLiveData.value = Resource.Success(data)
                    }
                }

                is Result2.Failure -> {
                    // Passes the exception message, which may be null, to the error resource.
                    _votingResponseLiveData.value = Resource.Error<VotingResponse>(result.exception.message)
                }
            }
        }
    }

    fun playRelatedVideo(video: Video) {
        val mediaConfig = this.mediaConfig ?: return

        // Keeps the current content type and swaps in the related video's id. mediaConfig changes
        // only if the new video passes the content-class check.
        initVideo(MediaConfig(video.vodId.toLong(), mediaConfig.contentType))
        ANTSTrack.getInstance().sendEventOpenVideoFromRelated(
            EventAction.video_related,
            Items(video.vodId.toString(), video.vodTitle, "video")
        )
        video.clickTrackingUrl?.let { clickTrackingUrl ->
            // Ping the click-tracking URL in the background; the response is ignored.
            thread {
                // runCatching drops any network or URL error, so a failed ping cannot crash the
                // thread.
                runCatching { URL(clickTrackingUrl).readText() }
            }
        }
    }
}
