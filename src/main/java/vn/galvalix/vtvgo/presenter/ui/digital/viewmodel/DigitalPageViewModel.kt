/*
 * Serves a paged list of digital channels and loads the categories of one channel on demand. The
 * paging stream comes from the channel use case and is cached in viewModelScope. It is cast to
 * MutableLiveData so removeItem can push a filtered PagingData back into it.
 * loadCategoryForChannel does not write to a field of this model; it writes its outcome into the
 * event's own category-result LiveData.
 */
package vn.galvalix.vtvgo.presenter.ui.digital.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import vn.galvalix.vtvgo.model.Resource
import common.Result2
import entity.EpgEvent
import kotlinx.coroutines.launch
import usecase.GetDigitalCategoryUseCase
import usecase.GetDigitalChannelUseCase
import vn.galvalix.vtvgo.presenter.common.model.ItemModel
import vn.galvalix.vtvgo.presenter.ui.digital.model.Category
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DigitalPageViewModel @Inject constructor(
    getDigitalChannelUseCase: GetDigitalChannelUseCase,
    private val getDigitalCategoryUseCase: GetDigitalCategoryUseCase
) : ViewModel() {

    private var pagingData = getDigitalChannelUseCase.execute()
        .cachedIn(viewModelScope) as MutableLiveData<PagingData<ItemModel>>
    fun getPagingLiveData(): LiveData<PagingData<ItemModel>> = pagingData

    fun loadCategoryForChannel(dChannel: EpgEvent) {
        viewModelScope.launch {
            val result =
                getDigitalCategoryUseCase.execute(dChannel.channelId, dChannel.categoryId)
            when (result) {
                is Result2.Success -> {
                    val playCommand = result.value
                    // This is null when the response has no categories. In that case the add below
                    // is skipped and the result becomes an error even if an item exists.
                    val categories =
                        playCommand.categories?.toMutableList()
                    val item = playCommand.item
                    if (item != null) {
                        // Entry for the whole channel, placed first
                        val c = Category(
                            item.channelId.toLong(),
                            item.channelId,
                            item.title,
                            item.image
                        )
                        // The flag marks this entry as the whole-channel one; its numeric id is
                        // the channel id converted to Long.
                        c.isAllCategory = true
                        categories?.add(
                            0,
                            c
                        )
                    }
                    // A list holding only the whole-channel entry still counts as success. Empty
                    // data and a failed call report the same error text.
                    if (!categories.isNullOrEmpty()) {
                        dChannel.getCategoryResult().value =
                            Resource.Success(categories)
                    } else {
                        dChannel.getCategoryResult().value = Resource.Error("data empty")
                    }
                }
                is Result2.Failure -> {
                    dChannel.getCategoryResult().value = Resource.Error("data empty")
                }
            }
        }
    }

    /**
     * Filters the current PagingData snapshot and keeps every item whose id differs from the
     * event's channelId. Nothing happens if no page has been emitted yet.
     */
    fun removeItem(dChannel: EpgEvent) {
        val ds = getPagingLiveData().value ?: return
        val filtered = ds.filter { dChannel.channelId != it.id }
        pagingData.value = filtered
    }
}
