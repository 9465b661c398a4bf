/*
 * Publishes the home page's paged items for the UI to observe, reading them only through the
 * pagingData view.
 */
package vn.galvalix.vtvgo.presenter.ui.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import homepage.GetAppHomePageUseCase
import vn.galvalix.vtvgo.presenter.common.model.ItemModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomePageViewModel @Inject constructor(
    getAppHomePageUseCase: GetAppHomePageUseCase
) : ViewModel() {

    /**
     * Caching in viewModelScope keeps loaded pages across configuration changes and drops them
     * when the view model is cleared.
     */
    private val mutablePagingData = getAppHomePageUseCase()
        .cachedIn(scope = viewModelScope) as MutableLiveData<PagingData<ItemModel>>

    val pagingData: LiveData<PagingData<ItemModel>> = mutablePagingData

}
