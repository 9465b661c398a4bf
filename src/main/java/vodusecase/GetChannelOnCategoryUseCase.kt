package vodusecase

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import common.Result2
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.apiCall
import vn.galvalix.vtvgo.api.pagedLiveData
import vn.galvalix.vtvgo.model.detailchanel.param.DetailChanelParamModel2
import vn.galvalix.vtvgo.presenter.common.model.ItemModel
import javax.inject.Inject

/** The VOD channels of a category, page by page, each as a row that loads its first videos. */
class GetChannelOnCategoryUseCase @Inject constructor(private val api: ApiService) {
    fun execute(categoryId: Int): LiveData<PagingData<ItemModel>> = pagedLiveData { page ->
        when (val result = apiCall { api.getVodChannels(DetailChanelParamModel2(categoryId, SORT_NEWEST, page)) }) {
            is Result2.Success -> Result2.Success(result.value.map { ItemModel(it.id, it) })
            is Result2.Failure -> result
        }
    }
}

/** Newest first. */
const val SORT_NEWEST = 0
