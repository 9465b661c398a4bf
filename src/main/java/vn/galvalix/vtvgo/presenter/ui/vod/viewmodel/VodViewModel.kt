/*
 * Backs one VOD category page: the category arrives in saved state under "category_name", and its
 * menuKeyword feeds the paged channel list exposed as items. For each channel,
 * getListVideoOnChannel loads the first page of videos and pushes a success or error into that
 * channel's own liveData. removeItem drops a channel by id by writing a filtered copy of the
 * current paging data back into the same LiveData.
 */
package vn.galvalix.vtvgo.presenter.ui.vod.viewmodel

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

import kotlinx.coroutines.launch

import vodusecase.GetChannelOnCategoryUseCase
import vodusecase.GetVideoOnChannelUseCase

import vn.galvalix.vtvgo.presenter.common.model.ItemModel

import vn.galvalix.vtvgo.domain.media.model.AppConfig
import vodmodel.VodChannel
import vod.VodItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VodViewModel @Inject constructor(
    private val getVideoOnChannelUseCase: GetVideoOnChannelUseCase,
    private val getChannelOnCategoryUseCase: GetChannelOnCategoryUseCase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Must be present, because vodItems dereferences it with !! at construction.
     */
    private val category: AppConfig.VodCategory? = savedStateHandle.get<AppConfig.VodCategory>("category_name")
    private val emptyState = MutableLiveData<Any>()
    /**
     * Held as MutableLiveData so removeItem can write filtered data into the same object that
     * items exposes.
     */
    private val vodItems = getChannelOnCategoryUseCase.execute(category!!.menuKeyword).cachedIn(viewModelScope) as MutableLiveData<PagingData<ItemModel>>

    val items: LiveData<PagingData<ItemModel>> = vodItems
    fun getListVideoOnChannel(
        channel: VodChannel
    ) {
        viewModelScope.launch {
            // Only page 1 is requested, using the channel's id and category id.
            when (val result = getVideoOnChannelUseCase.execute(1, channel.id, channel.categoryId)) {
                is Result2.Success -> {
                    val vodList = result.value.vod
                    // A null or empty vod list is reported as an error, just like a failed
                    // request.
                    if (!vodList.isNullOrEmpty()) {
                        channel.liveData.value =
                            Resource.Success(
                                vodList.map {
                                    // vodId is converted with toLong; the other fields are copied
                                    // unchanged.
                                    VodItem(
                                        it.vodId.toLong(),
                                        title = it.vodTitle,
                                        thumb = it.thumb,
                                        vodDuration = it.vodDuration,
                                        isPremium = it.isPremium,
                                        contentClass = it.contentClass
                                    )
                                }
                            )
                    } else {
                        channel.liveData.value = Resource.Error("empty list")
                    }
                }
                is Result2.Failure -> {
                    channel.liveData.value = Resource.Error("empty list")
                }
            }
        }
    }

    fun removeItem(vodChannel: VodChannel) {
        // Does nothing until items has received a value.
        val value = items.value ?: return
        // Keeps every item whose id differs, so all items sharing the channel's id are removed.
        val list = value.filter { vodChannel.id != it.id }
        vodItems.value = list
    }
}
