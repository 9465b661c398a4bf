/*
 * Builds a paged LiveData of videos: pagedLiveData calls the lambda with each page number, and
 * each call makes one API request that apiCall wraps as a Result2. Which endpoint is used is fixed
 * by isDigital for the whole stream.
 */
package vod

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import common.Result2
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.apiCall
import vn.galvalix.vtvgo.api.pagedLiveData
import vn.galvalix.vtvgo.model.detailchanel.param.DetailChanelParamModel
import vn.galvalix.vtvgo.model.digitalchannel.VideoInPlaylistParams
import vn.galvalix.vtvgo.model.vod.services.Video
import vodusecase.SORT_NEWEST
import javax.inject.Inject

/** A playlist's videos, page by page: a VOD channel's, or a digital playlist's when [isDigital]. */
class GetVideoOnChannelUseCase @Inject constructor(private val api: ApiService) {
    operator fun invoke(channelId: Int, isDigital: Boolean): LiveData<PagingData<Video>> = pagedLiveData { page ->
        if (isDigital) {
            // The playlist endpoint's result is already a Result2 of videos, so it goes to the
            // pager unchanged.
            apiCall { api.getPlaylistVideos(VideoInPlaylistParams(channelId, page)) }
        } else {
            // The channel response carries its videos in vod. When that is null, orEmpty turns it
            // into an empty page, and a failure is passed on as is.
            when (val result = apiCall { api.getChannelVideos(DetailChanelParamModel(channelId, SORT_NEWEST, page)) }) {
                is Result2.Success -> Result2.Success(result.value.vod.orEmpty())
                is Result2.Failure -> result
            }
        }
    }
}
