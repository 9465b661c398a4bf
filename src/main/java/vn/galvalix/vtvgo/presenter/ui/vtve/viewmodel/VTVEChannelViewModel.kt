/*
 * Loads one digital category listing as soon as the ViewModel is created and exposes it as two
 * read-only LiveData streams, the category list and a title. Both are filled only from a
 * successful result, so a failure or a null field leaves the matching stream without a value and
 * its observers receive nothing.
 */
package vn.galvalix.vtvgo.presenter.ui.vtve.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.Result2 as Result
import kotlinx.coroutines.launch
import usecase.GetDigitalCategoryUseCase
import vn.galvalix.vtvgo.presenter.ui.digital.model.Category
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VTVEChannelViewModel @Inject constructor(
    private val getDigitalCategoryUseCase: GetDigitalCategoryUseCase
) : ViewModel() {

    private val channels = MutableLiveData<List<Category>>()
    private val channelTitle = MutableLiveData<String>()

    companion object

    fun getChannels(): LiveData<List<Category>> {
        return channels
    }

    fun getChannelTitle(): LiveData<String> {
        return channelTitle
    }

    init {
        initChannel()
    }

    private fun initChannel() {
        viewModelScope.launch {
            // This runs in viewModelScope, so the request is cancelled when the ViewModel is
            // cleared.
            val result = getDigitalCategoryUseCase.execute(163, 0)
            if (result is Result.Success) {
                result.value.categories?.let {
                    channels.postValue(it)
                }
                result.value.item?.let { channelTitle.postValue(it.title) }
            } else if (result is Result.Failure) {
            }
        }

    }
}
