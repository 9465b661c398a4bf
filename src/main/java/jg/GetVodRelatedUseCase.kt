package jg

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.apiCall
import vn.galvalix.vtvgo.api.pagedLiveData
import vn.galvalix.vtvgo.model.VODRelated.param.VodRelatedParam
import vn.galvalix.vtvgo.model.vod.services.Video
import javax.inject.Inject

/** The videos related to one, page by page from the page [VodRelatedParam] names. */
class GetVodRelatedUseCase @Inject constructor(private val api: ApiService) {
    fun execute(params: VodRelatedParam): LiveData<PagingData<Video>> = pagedLiveData(params.page) { page ->
        apiCall { api.getRelated(VodRelatedParam(page, params.vodId, params.contentType)) }
    }
}
