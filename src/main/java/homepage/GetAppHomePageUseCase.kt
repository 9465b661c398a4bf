/*
 * Builds the home page's paged LiveData. pagedLiveData calls the lambda with each page number, and
 * the lambda fetches that page through apiCall. A success becomes ItemModels keyed by each
 * section's id, with the section as data; a failure passes through unchanged.
 */
package homepage

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import common.Result2
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.apiCall
import vn.galvalix.vtvgo.api.pagedLiveData
import vn.galvalix.vtvgo.presenter.common.model.ItemModel
import javax.inject.Inject

/** The home page, section by section ([vn.galvalix.vtvgo.model.home.HomeSection] rows), page by page. */
class GetAppHomePageUseCase @Inject constructor(private val api: ApiService) {
    operator fun invoke(): LiveData<PagingData<ItemModel>> = pagedLiveData { page ->
        when (val result = apiCall { api.getHomePage(page) }) {
            is Result2.Success -> Result2.Success(result.value.map { ItemModel(it.id, it) })
            is Result2.Failure -> result
        }
    }
}
