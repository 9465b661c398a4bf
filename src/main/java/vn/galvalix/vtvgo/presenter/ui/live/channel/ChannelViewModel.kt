/*
 * Loads the channel list once, when the view model is created, and publishes the progress as a
 * Resource. Observers first get Loading, then either Success with the channels or Error with the
 * failure's message, all through the read-only channels view.
 */
package vn.galvalix.vtvgo.presenter.ui.live.channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import channellist.GetChannelListUseCase
import kotlinx.coroutines.launch
import vn.galvalix.vtvgo.model.Resource
import common.Result2
import vn.galvalix.vtvgo.model.channel.service.Channel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ChannelViewModel @Inject constructor(getChannelListUseCase: GetChannelListUseCase) : ViewModel() {
    private val mutableChannels: MutableLiveData<Resource<List<Channel>>> = MutableLiveData()
    val channels: LiveData<Resource<List<Channel>>>
        get() = mutableChannels

    init {
        // The load runs in viewModelScope, so it is cancelled if the view model is cleared before
        // the use case returns.
        viewModelScope.launch {
            mutableChannels.value = Resource.Loading()
            val result = getChannelListUseCase()
            // A success gives the channels and a failure its error in place of Loading.
            if (result is Result2.Success) {
                val channels = result.value
                mutableChannels.value = Resource.Success(channels)
            } else if (result is Result2.Failure) {
                mutableChannels.value = Resource.Error(result.exception.message)
            }
        }
    }
}
