/*
 * Fetches a digital channel's category tabs with one suspend request. The channel id and first tab
 * go into a CategoryDigitalParam, and apiCall wraps the answer as a Result2.
 */
package usecase

import common.Result2
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.apiCall
import vn.galvalix.vtvgo.model.digitalchannel.CategoryDigitalParam
import vn.galvalix.vtvgo.model.digitalchannel.DigitalCategory
import javax.inject.Inject

/** A digital channel's category tabs, starting from [firstTab]. */
class GetDigitalCategoryUseCase @Inject constructor(private val api: ApiService) {
    /**
     * This call is not paged: the caller gets one DigitalCategory result per call.
     */
    suspend fun execute(channelId: Int, firstTab: Int): Result2<DigitalCategory> =
        apiCall { api.getDigitalCategories(CategoryDigitalParam(channelId, firstTab)) }
}
