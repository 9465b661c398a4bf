/*
 * Fetches a content's info as a Video through apiCall. The request is built from the MediaConfig's
 * content type value, widened to Long, and its videoId. The Result2 is returned as apiCall gives
 * it.
 */
package jg

import common.Result2
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.apiCall
import vn.galvalix.vtvgo.model.v3info.param.InfoParamModel
import vn.galvalix.vtvgo.model.vod.services.Video
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig
import javax.inject.Inject

/** The info object of a content (channel, programme or video). */
class GetInfoObjectUseCase @Inject constructor(private val api: ApiService) {
    suspend fun execute(config: MediaConfig): Result2<Video> =
        apiCall { api.getInfo(InfoParamModel(config.contentType.value.toLong(), config.videoId)) }
}
