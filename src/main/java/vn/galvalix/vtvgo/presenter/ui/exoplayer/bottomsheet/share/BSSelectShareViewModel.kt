/*
 * Loads the video details for a MediaConfig and exposes them to the share bottom sheet as
 * LiveData. getInfoObject starts a lookup in viewModelScope, so a lookup still running is
 * cancelled when the ViewModel is cleared. Observers see only the last successful result.
 */
package vn.galvalix.vtvgo.presenter.ui.exoplayer.bottomsheet.share

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import common.Result2

import jg.GetInfoObjectUseCase

import kotlinx.coroutines.launch

import vn.galvalix.vtvgo.model.vod.services.Video
import vn.galvalix.vtvgo.presenter.ui.exoplayer.model.MediaConfig
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BSSelectShareViewModel @Inject constructor(private val getInfoObjectUseCase: GetInfoObjectUseCase) : ViewModel() {
    /**
     * Written only by getInfoObject. Observers get the read-only videoDataLiveData view of it.
     */
    private val videoData = MutableLiveData<Video>()
    val videoDataLiveData: LiveData<Video> = videoData

    /**
     * Each call starts its own lookup. If two calls overlap, the one that finishes last sets the
     * value.
     */
    fun getInfoObject(mediaConfig: MediaConfig) {
        viewModelScope.launch {
            // Only a successful lookup updates the video; other results are ignored
            when(val result = getInfoObjectUseCase.execute(mediaConfig)) {
                is Result2.Success -> videoData.postValue(result.getOrNull())
                else -> { }
            }
        }
    }
}
