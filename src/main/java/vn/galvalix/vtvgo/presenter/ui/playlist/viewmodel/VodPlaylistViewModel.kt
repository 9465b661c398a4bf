/*
 * Provides the paged list of videos for one channel to the playlist screen. The list is built
 * once, when the view model is created, from the channelId and isDigital arguments held in the
 * saved state. It is then cached in the view model scope, so observers share one paging stream
 * while the view model lives.
 */
package vn.galvalix.vtvgo.presenter.ui.playlist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import vod.GetVideoOnChannelUseCase
import vn.galvalix.vtvgo.model.vod.services.Video
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VodPlaylistViewModel @Inject constructor(
    private val getVideoOnChannelUseCase: GetVideoOnChannelUseCase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val channelId: Int? = savedStateHandle.get<Int>("channelId")
    private val isDigital: Boolean? = savedStateHandle.get<Boolean>("isDigital")

    private val mutableVideos: MutableLiveData<PagingData<Video>>
    private val videos: LiveData<PagingData<Video>>

    init {
         // Both saved-state arguments must be present, because the force-unwraps throw at
         // construction if either is missing; cachedIn keeps loaded pages for the life of
         // viewModelScope.
         mutableVideos = getVideoOnChannelUseCase(channelId!!, isDigital!!).cachedIn(viewModelScope) as MutableLiveData<PagingData<Video>>
         videos = mutableVideos
    }

    fun getVideos(): LiveData<PagingData<Video>> {
        return videos
    }

    /**
     * Returns the flag read from saved state, or null if it was never set (though construction
     * would already have failed in that case).
     */
    fun getIsDigital(): Boolean? {
        return isDigital
    }

}
