/*
 * Backs a screen listing the playlists of one digital category and loads the videos of a single
 * playlist on request. The category is read from the saved-state key "category". The playlist
 * pager is built once from that category's id, cached in viewModelScope and cast to
 * MutableLiveData, so removeItem can replace its value with a filtered copy. Video results are
 * written to each playlist's own LiveData as Resource values.
 */
package vn.galvalix.vtvgo.presenter.ui.digital.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import vn.galvalix.vtvgo.model.Resource
import common.Result2
import entity.Playlist
import kotlinx.coroutines.launch
import usecase.GetDigitalPlaylistUseCase
import usecase.GetDigitalVideoUseCase
import vn.galvalix.vtvgo.presenter.common.model.ItemModel
import vn.galvalix.vtvgo.presenter.ui.digital.model.CategoryDTO
import vod.VodItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DigitalViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    getDigitalPlaylistUseCase: GetDigitalPlaylistUseCase,
    private val getDigitalVideoUseCase: GetDigitalVideoUseCase
) : ViewModel() {
    /**
     * The category argument is required, and a missing key throws here during construction.
     */
    private val category: CategoryDTO = savedStateHandle["category"]!!
    private val status = MutableLiveData<Any>()
    private var pagingData = getDigitalPlaylistUseCase.execute(category.categoryId.toInt())
        .cachedIn(viewModelScope) as MutableLiveData<PagingData<ItemModel>>

    fun getCategory(): CategoryDTO = category

    fun loadVideoOnChannel(playlist: Playlist) {
        viewModelScope.launch {
            when (val result = getDigitalVideoUseCase.execute(playlist.id, 1)) {
                is Result2.Success -> {
                    val videos = result.value
                    // An empty success and a failure both produce the same "empty list" error, so
                    // observers cannot tell them apart.
                    if (videos.isEmpty()) {
                        playlist.getVideoResult().value = Resource.Error("empty list")
                    } else {
                        // Each video becomes a VodItem with its vodId converted to Long, keeping
                        // the order, so three videos yield three items in the same sequence.
                        val vodItems = videos.map { video ->
                            VodItem(
                                video.vodId.toLong(),
                                video.vodTitle,
                                video.thumb,
                                video.vodDuration,
                                video.isPremium, video.contentClass
                            )
                        }
                        playlist.getVideoResult().value = Resource.Success(vodItems)
                    }
                }
                is Result2.Failure -> {
                    playlist.getVideoResult().value = Resource.Error("empty list")
                }
            }
        }
    }

    fun getPagingLiveData(): LiveData<PagingData<ItemModel>> = pagingData

    /**
     * Keeps every item whose id differs from the playlist id, and returns early if no page has
     * been emitted.
     */
    fun removeItem(playlist: Playlist) {
        val ds = getPagingLiveData().value
            ?: return
        // Any exception thrown while filtering or assigning the new value is caught and discarded,
        // so the list simply stays unchanged.
        kotlin.runCatching {
            val filtered = ds.filter { playlist.id != it.id }
            pagingData.value = filtered
        }
    }
}
