package premium

import common.Result2
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.Session
import vn.galvalix.vtvgo.api.plainCall
import vn.galvalix.vtvgo.http.premium.model.verify.VerifyCodeParams
import vn.galvalix.vtvgo.http.premium.model.verify.VerifyResponse
import javax.inject.Inject

/** Checks the stored premium code and token with the server; the answer's code is 200 while valid. */
class VerifyCodeUseCase @Inject constructor(private val api: ApiService, private val session: Session) {
    suspend fun execute(): Result2<VerifyResponse> =
        plainCall { api.verifyCode(VerifyCodeParams(session.premiumCode(), session.premiumToken())) }
}
