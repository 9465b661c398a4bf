package account

import common.Result2
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.Session
import vn.galvalix.vtvgo.api.apiCall
import vn.galvalix.vtvgo.model.interact.RegisterParam
import javax.inject.Inject

/** Signs in with a phone number and password. */
class LoginUseCase @Inject constructor(private val api: ApiService) {
    suspend fun execute(phone: String, password: String): Result2<Account> = apiCall { api.login(phone, password) }
}

/** Creates an account for a phone number the sign-in provider verified. */
class RegisterUseCase @Inject constructor(private val api: ApiService) {
    suspend fun execute(params: RegisterParam): Result2<Account> = apiCall { api.register(params) }
}

/** Ends this user's session on the server. */
class LogoutUseCase @Inject constructor(private val api: ApiService, private val session: Session) {
    suspend fun execute(): Result2<String> = apiCall { api.logout(session.userToken()) }
}
