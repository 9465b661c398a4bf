/*
 * Fetches one page of a playlist's videos as a suspend call, wrapped by apiCall in a Result2.
 */
package usecase

import common.Result2
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.apiCall
import vn.galvalix.vtvgo.model.digitalchannel.VideoInPlaylistParams
import vn.galvalix.vtvgo.model.vod.services.Video
import javax.inject.Inject

/** One page of a playlist's videos. */
class GetDigitalVideoUseCase @Inject constructor(private val api: ApiService) {
    /**
     * This is not driven by pagedLiveData: the caller picks the page and calls again for the next
     * one.
     */
    suspend fun execute(playlistId: Int, page: Int): Result2<List<Video>> =
        apiCall { api.getPlaylistVideos(VideoInPlaylistParams(playlistId, page)) }
}
