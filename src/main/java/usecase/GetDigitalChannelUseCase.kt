/*
 * Turns the paged digital-channel API into a LiveData stream of list rows. pagedLiveData asks for
 * each page number, and the request goes through apiCall. Each returned channel becomes an
 * ItemModel that wraps an EpgEvent around a DChannelDTO.
 */
package usecase

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import common.Result2
import entity.EpgEvent
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.apiCall
import vn.galvalix.vtvgo.api.pagedLiveData
import vn.galvalix.vtvgo.model.digitalchannel.TabDetailParam
import vn.galvalix.vtvgo.presenter.common.model.ItemModel
import vn.galvalix.vtvgo.presenter.ui.digital.model.DChannelDTO
import javax.inject.Inject

/** The digital channels, page by page, each as a row that loads its categories. */
class GetDigitalChannelUseCase @Inject constructor(private val api: ApiService) {
    /**
     * No start page is passed here, so pagedLiveData's own default start is used.
     */
    fun execute(): LiveData<PagingData<ItemModel>> = pagedLiveData { page ->
        val params = TabDetailParam().apply { setPage(page) }
        // A failure is passed on unchanged, so the pager sees the same Result2.Failure that
        // apiCall produced.
        when (val result = apiCall { api.getDigitalChannels(params) }) {
            is Result2.Success -> Result2.Success(result.value.map {
                // A missing firstItem becomes tab 0, and the DTO's fourth field starts as null.
                val channel = DChannelDTO(it.channelId, it.displayName, it.firstItem ?: 0, null)
                // The channel id doubles as the row id.
                ItemModel(it.channelId, EpgEvent(channel))
            })
            is Result2.Failure -> result
        }
    }
}
