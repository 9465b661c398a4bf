package reactivation

import common.Result2
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.plainCall
import vn.galvalix.vtvgo.http.premium.model.reactive.RequestReActiveParams
import vn.galvalix.vtvgo.http.premium.model.reactive.RequestReActiveResponse
import javax.inject.Inject

/** Asks for a one-time password to move an activated code to this device (sent by email or SMS). */
class RequestReActiveUseCase @Inject constructor(private val api: ApiService) {
    suspend operator fun invoke(params: RequestReActiveParams): Result2<RequestReActiveResponse> =
        plainCall { api.requestReActive(params) }
}
