/*
 * Asks the API for streams of the live content type, with null as the second parameter, and wraps
 * a successful body in FailOverStreams. A failure passes through unchanged, so callers see the
 * same Result2 failure that apiCall produced.
 */
package failover

import common.Result2
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.apiCall
import vn.galvalix.vtvgo.http.failover.model.FailOverStreams
import vn.galvalix.vtvgo.http.failover.model.GetStreamLiveParams
import vn.galvalix.vtvgo.model.url.stream.ContentType
import javax.inject.Inject

/** The backup live streams, played when the app config cannot be had. */
class GetFailOverStreamUseCase @Inject constructor(private val api: ApiService) {
    suspend fun execute(): Result2<FailOverStreams> =
        when (val result = apiCall { api.getFailOverStreams(GetStreamLiveParams(ContentType.LIVE.value.toString(), null)) }) {
            is Result2.Success -> Result2.Success(FailOverStreams(result.value))
            is Result2.Failure -> result
        }
}
