/*
 * Streams a digital category's playlists as paged list rows. pagedLiveData supplies each page
 * number, apiCall makes the request, and a successful page is mapped so that each playlist is
 * wrapped in an ItemModel.
 */
package usecase

import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import common.Result2
import vn.galvalix.vtvgo.api.ApiService
import vn.galvalix.vtvgo.api.apiCall
import vn.galvalix.vtvgo.api.pagedLiveData
import vn.galvalix.vtvgo.model.digitalchannel.PlaylistDigitalParam
import vn.galvalix.vtvgo.presenter.common.model.ItemModel
import javax.inject.Inject

/** The playlists of a digital category, page by page. */
class GetDigitalPlaylistUseCase @Inject constructor(private val api: ApiService) {
    /**
     * Only the page changes between requests. categoryId stays fixed for the life of the returned
     * stream. A failure passes through as it is.
     */
    fun execute(categoryId: Int): LiveData<PagingData<ItemModel>> = pagedLiveData { page ->
        when (val result = apiCall { api.getDigitalPlaylists(PlaylistDigitalParam(categoryId, page)) }) {
            is Result2.Success -> Result2.Success(result.value.map { ItemModel(it.id, it) })
            is Result2.Failure -> result
        }
    }
}
