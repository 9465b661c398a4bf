package epg

import common.Result2
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.apiCall
import vn.galvalix.vtvgo.model.epg.param.EpgHeaderModel
import java.util.Date
import javax.inject.Inject

/** A channel's programme guide for the day of [date]. */
class GetEpgUseCase @Inject constructor(private val api: ApiService) {
    suspend fun execute(channelId: Int, date: Date): Result2<List<EpgItem>> =
        apiCall { api.getEpg(EpgHeaderModel(channelId, date)) }
}
