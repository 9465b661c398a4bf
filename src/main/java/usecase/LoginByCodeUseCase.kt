package usecase

import common.Result2
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.Session
import vn.galvalix.vtvgo.api.apiCall
import javax.inject.Inject

/** Signs a Smart TV in as this user, by the code the TV shows; the answer is the TV's name. */
class LoginByCodeUseCase @Inject constructor(private val api: ApiService, private val session: Session) {
    suspend fun execute(code: String): Result2<String> = apiCall { api.loginByCode(code, session.userToken()) }
}
