package usecase

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.apiCall
import vn.galvalix.vtvgo.model.tokenhls.GetTokenParams
import vn.galvalix.vtvgo.model.tokenhls.TokenHls
import java.util.UUID
import javax.inject.Inject

/**
 * A token for the safe-mode stream, valid from now for [VALIDITY_SECONDS]; null when none can be had.
 * The request carries a fresh nonce and the app as its secret.
 */
class GetTokenHlsUseCase @Inject constructor(
    private val api: ApiService,
    @ApplicationContext private val context: Context
) {
    suspend fun execute(): TokenHls? {
        val now = System.currentTimeMillis() / 1000
        val params = GetTokenParams(
            UUID.randomUUID().toString(), context.packageName, now.toString(), (now + VALIDITY_SECONDS).toString()
        )
        return apiCall { api.getTokenHls(params) }.getOrNull()
    }

    companion object {
        const val VALIDITY_SECONDS = 6 * 3600L
    }
}
