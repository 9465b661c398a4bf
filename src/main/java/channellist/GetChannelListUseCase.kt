/*
 * Fetches all channels through apiCall, which wraps the API's answer or the exception it throws in
 * a Result2.
 */
package channellist

import common.Result2
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.apiCall
import vn.galvalix.vtvgo.model.channel.param.ChannelParamModel
import vn.galvalix.vtvgo.model.channel.service.Channel
import javax.inject.Inject

/** Every live channel, in its groups. */
class GetChannelListUseCase @Inject constructor(private val api: ApiService) {
    /**
     * Every call sends the same fixed parameter, 1.
     */
    suspend operator fun invoke(): Result2<List<Channel>> = apiCall { api.getChannels(ChannelParamModel(1)) }
}
