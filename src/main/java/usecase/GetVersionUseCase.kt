package usecase

import common.Result2
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.apiCall
import vn.galvalix.vtvgo.domain.media.model.AppConfig
import javax.inject.Inject

/** The app config, with the newest version of the app. */
class GetVersionUseCase @Inject constructor(private val api: ApiService) {
    suspend fun execute(): Result2<AppConfig> = apiCall { api.getVersion() }
}
