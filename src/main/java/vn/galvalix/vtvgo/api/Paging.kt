/*
 * Adapts a page-number loader to Paging 3: pagedLiveData builds a Pager whose PageSource asks the
 * loader for one page per load and exposes the pages as LiveData.
 */
package vn.galvalix.vtvgo.api

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.liveData
import common.Result2

/** Pages numbered from [firstPage]; an empty page ends the list, a failed one shows as an error. */
class PageSource<T : Any>(
    private val firstPage: Int,
    private val load: suspend (page: Int) -> Result2<List<T>>
) : PagingSource<Int, T>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // The first load has no key, so it starts at firstPage.
        val page = params.key ?: firstPage
        // Example: with firstPage 1, page 3 returning items gives prevKey 2 and nextKey 4; an
        // empty page 4 then ends appending.
        return when (val result = load(page)) {
            is Result2.Success -> LoadResult.Page(
                data = result.value,
                prevKey = if (page == firstPage) null else page - 1,
                nextKey = if (result.value.isEmpty()) null else page + 1
            )
            is Result2.Failure -> LoadResult.Error(result.exception)
        }
    }

    /**
     * Null makes a refresh start again from firstPage.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
}

fun <T : Any> pagedLiveData(firstPage: Int = 1, load: suspend (page: Int) -> Result2<List<T>>): LiveData<PagingData<T>> =
    Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) { PageSource(firstPage, load) }.liveData

const val PAGE_SIZE = 10
