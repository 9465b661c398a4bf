package reactivation

import common.Result2
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.plainCall
import vn.galvalix.vtvgo.http.premium.model.reactive.VerifyReActiveParams
import vn.galvalix.vtvgo.http.premium.model.verify.VerifyResponse
import javax.inject.Inject

/** Re-activates a code on this device with the one-time password it was sent. */
class VerifyReActiveUseCase @Inject constructor(private val api: ApiService) {
    suspend operator fun invoke(code: String, otp: String): Result2<VerifyResponse> = plainCall {
        api.verifyReActive(VerifyReActiveParams().apply {
            premiumCode = code
            this.otp = otp.toInt()
        })
    }
}
