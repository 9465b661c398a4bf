package vodusecase

import common.Result2
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.apiCall
import vn.galvalix.vtvgo.model.detailchanel.ChannelVideos
import vn.galvalix.vtvgo.model.detailchanel.param.DetailChanelParamModel
import javax.inject.Inject

/**
 * One page of a VOD channel's videos, newest first. The channel's videos are the same under
 * whichever category [categoryId] it was listed.
 */
class GetVideoOnChannelUseCase @Inject constructor(private val api: ApiService) {
    @Suppress("UNUSED_PARAMETER")
    suspend fun execute(page: Int, channelId: Int, categoryId: Int): Result2<ChannelVideos> =
        apiCall { api.getChannelVideos(DetailChanelParamModel(channelId, SORT_NEWEST, page)) }
}
