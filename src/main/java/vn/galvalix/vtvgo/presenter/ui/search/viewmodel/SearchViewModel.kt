/*
 * Drives a search screen by turning every change of query or content type into a new
 * SearchParamModel, which is switch-mapped through the search use case into paged results cached
 * in the view model scope. Popular keywords come from app config and recent searches from the
 * local search cache. Both are loaded once at construction. search stores the key in the cache,
 * updates the parameters and sends tracking events, while setContentType only re-issues the
 * parameters. A query restored from saved state is searched again on creation.
 */
package vn.galvalix.vtvgo.presenter.ui.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import androidx.paging.PagingData
import androidx.paging.cachedIn

import kotlin.math.min

import searchusecase.SearchUseCase

import utils.AppLogger
import utils.FirebaseTracking

import config.AppConfigProvider

import vn.galvalix.tracking.ants.ANTSTrack
import vn.galvalix.tracking.utils.EventCategory
import vn.galvalix.vtvgo.model.room.AppDatabase
import vn.galvalix.vtvgo.model.search.CacheSearch
import vn.galvalix.vtvgo.model.search.param.SearchParamModel
import vn.galvalix.vtvgo.model.search.services.SearchResult
import vn.galvalix.vtvgo.model.url.stream.ContentType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val getSearchUseCase: SearchUseCase,
    private val appDatabase: AppDatabase,
    private val firebaseTracking: FirebaseTracking,
    private val savedStateHandle: SavedStateHandle
): ViewModel() {
    /**
     * Restored from saved state so a recreated view model can rerun the last search in init; an
     * empty string means there is nothing to rerun.
     */
    private var query: String = savedStateHandle.get<String>("search_key") ?: ""

    /**
     * Stays VOD until setContentType is called; search uses it both for the request and to choose
     * the tracking category.
     */
    private var contentType: ContentType = ContentType.VOD

    private val _searchParams = MutableLiveData<SearchParamModel>()
    val searchParams: LiveData<SearchParamModel> get() = _searchParams

    private val _popularKeywords = MutableLiveData<List<String>>()
    val popularKeywords: LiveData<List<String>> get() = _popularKeywords

    private val _recentSearches = MutableLiveData<List<String>>()
    val recentSearches: LiveData<List<String>> get() = _recentSearches

    /**
     * Each new params value replaces the paged source, so results always follow the latest query
     * and type.
     */
    private val _searchResults = _searchParams.switchMap {
        getSearchUseCase.execute(it).cachedIn(viewModelScope)
    } as MutableLiveData<PagingData<SearchResult>>
    val searchResults: LiveData<PagingData<SearchResult>> get() = _searchResults

    init {
        val configSearchRecommendation = AppConfigProvider.getAppConfig()?.searchRecommendation
        if (configSearchRecommendation != null) {
            _popularKeywords.value = configSearchRecommendation
        }
        val listCache = appDatabase.daoSearch().getAll()
        if (listCache != null) {
            // Reversed before capping at 20, so with 25 cached entries the kept keys are the last
            // 20 in getAll's order, newest first if that order is insertion order.
            val listRecent = listCache.reversed().map { it.key }
            AppLogger.debug(listRecent)
            _recentSearches.value = listRecent.subList(0, min(listRecent.size, 20))
        }
        // Runs after recent searches are read, so the restored key is written to the cache only
        // after the shown list was built.
        if (query.isNotEmpty()) {
            search(query)
        }
    }

    fun search(key: String) {
        appDatabase.daoSearch().insertAll(CacheSearch(key))
        query = key
        // Page is always 1, so every new search starts from the first page.
        _searchParams.value = SearchParamModel(key, contentType.value, 1)
        ANTSTrack.getInstance().sendEventSearch(if (contentType == ContentType.VOD) EventCategory.vod else EventCategory.epg, key)
        firebaseTracking.trackSearch(key, contentType.value)
    }

    fun loadSuggestions(key: String) {
        // Wraps key in % wildcards to match cached keys containing it anywhere, then keeps at most
        // 5; a null result leaves the current list unchanged.
        val list = appDatabase.daoSearch().getListById("%${key}%")
        if (list != null) {
            _recentSearches.value = list.subList(0, min(list.size, 5)).map {
                it.key
            }
        }
    }

    fun setContentType(contentType: ContentType) {
        this.contentType = contentType
        // Reuses the stored query, so switching type reruns the current search without caching or
        // tracking it, even when the query is empty.
        _searchParams.value = SearchParamModel(query, contentType.value, 1)
    }
}
