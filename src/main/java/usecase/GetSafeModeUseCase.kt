package usecase

import common.Result2
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.apiCall
import vn.galvalix.vtvgo.domain.media.model.SafeModeConfig
import javax.inject.Inject

/** Whether the app must run in safe mode, and how. */
class GetSafeModeUseCase @Inject constructor(private val api: ApiService) {
    suspend fun execute(): Result2<SafeModeConfig> = apiCall { api.getSafeMode() }
}
