package jg

import common.Result2
import jh.ChannelInfo
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.Session
import vn.galvalix.vtvgo.api.apiCall
import vn.galvalix.vtvgo.model.url.stream.StreamUrl
import vn.galvalix.vtvgo.model.url.stream.param.UrlStreamParamModel
import javax.inject.Inject

/**
 * Where a content plays (stream links, ads), asked with the premium code and token this device
 * holds so premium content can be granted.
 */
class GetStreamUrlUseCase @Inject constructor(private val api: ApiService, private val session: Session) {
    suspend operator fun invoke(info: ChannelInfo): Result2<StreamUrl> {
        val (startTime, channelType) = when (info) {
            is ChannelInfo.LiveChannelInfo -> 0L to info.channelType
            is ChannelInfo.TsChannelInfo -> info.startTime to info.channelType
            is ChannelInfo.VodChannelInfo -> 0L to 0
        }
        val params = UrlStreamParamModel(
            info.contentType.value, info.id, startTime, info.code, channelType,
            session.premiumCode(), session.premiumToken()
        )
        return apiCall { api.getStreamUrl(params) }
    }
}
