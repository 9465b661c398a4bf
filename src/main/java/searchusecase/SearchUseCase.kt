package searchusecase

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.apiCall
import vn.galvalix.vtvgo.api.pagedLiveData
import vn.galvalix.vtvgo.model.search.param.SearchParamModel
import vn.galvalix.vtvgo.model.search.services.SearchResult
import javax.inject.Inject

/** The hits for a keyword in one content type, page by page from the page the params name. */
class SearchUseCase @Inject constructor(private val api: ApiService) {
    fun execute(params: SearchParamModel): LiveData<PagingData<SearchResult>> = pagedLiveData(params.page) { page ->
        apiCall { api.search(SearchParamModel(params.key, params.idContent, page)) }
    }
}
