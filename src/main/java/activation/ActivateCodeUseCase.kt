package activation

import common.Result2
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.plainCall
import vn.galvalix.vtvgo.http.premium.model.activate.ActivateCodeParams
import vn.galvalix.vtvgo.http.premium.model.activate.ActivateResponse
import javax.inject.Inject

/** Activates a premium code; the answer's code tells how it went (200 activated). */
class ActivateCodeUseCase @Inject constructor(private val api: ApiService) {
    suspend operator fun invoke(code: String): Result2<ActivateResponse> =
        plainCall { api.activateCode(ActivateCodeParams(code)) }
}
