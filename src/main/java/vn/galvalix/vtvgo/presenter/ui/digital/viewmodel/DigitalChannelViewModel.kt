/*
 * Holds one digital channel's name and category list as LiveData for a screen to observe.
 * initChannel fills both from a DChannelDTO. The name is copied only when present. Categories come
 * from the DTO when it carries some, or else from an asynchronous use-case call launched in
 * viewModelScope.
 */
package vn.galvalix.vtvgo.presenter.ui.digital.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.Result2
import kotlinx.coroutines.launch
import usecase.GetDigitalCategoryUseCase
import vn.galvalix.vtvgo.presenter.ui.digital.model.Category
import vn.galvalix.vtvgo.presenter.ui.digital.model.DChannelDTO
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DigitalChannelViewModel @Inject constructor(
    private val getDigitalCategoryUseCase: GetDigitalCategoryUseCase
) : ViewModel() {
    private val channelName = MutableLiveData<String>()
    private val categories = MutableLiveData<List<Category>>()

    fun getCategories(): LiveData<List<Category>> {
        return categories
    }

    fun getChannelName(): LiveData<String> {
        return channelName
    }

    fun initChannel(dChannel: DChannelDTO) {
        dChannel.channelName?.let { channelName.value = it }
        // A null or empty list starts a fetch by channelId and firstItem. A failure, or a success
        // with no categories, leaves the previous value untouched.
        if (dChannel.categoryList.isNullOrEmpty()) {
            viewModelScope.launch {
                val result = getDigitalCategoryUseCase.execute(dChannel.channelId, dChannel.firstItem)
                when (result) {
                    is Result2.Success -> {
                        result.value.categories?.let { categories.value = it }
                    }
                    is Result2.Failure -> {
                    }
                }
            }
        } else {
            // Entries flagged isAllCategory are dropped, so a list of [all, news, sports] is
            // published as [news, sports].
            categories.value = dChannel.categoryList!!.filterNot { item -> item.isAllCategory }
        }
    }
}
