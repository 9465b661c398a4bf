/*
 * Runs the search view model against the stub server, with an in-memory Room database holding
 * recent keywords. Each view model takes its keyword from the saved state handle's search_key
 * entry, so one built with a key starts a search and one built without it only reads the stored
 * keywords. Results arrive as PagingData, which the test feeds into an AsyncPagingDataDiffer on
 * the main dispatcher and reads page by page while the looper runs.
 */
package vn.galvalix.vtvgo.presenter.ui.search

import androidx.lifecycle.SavedStateHandle
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import searchusecase.SearchUseCase
import utils.FirebaseTracking
import vn.galvalix.vtvgo.api.ApiModule
import vn.galvalix.vtvgo.api.PAGE_SIZE
import vn.galvalix.vtvgo.model.room.AppDatabase
import vn.galvalix.vtvgo.model.search.services.SearchResult
import vn.galvalix.vtvgo.presenter.ui.search.viewmodel.SearchViewModel
import vn.galvalix.vtvgo.testing.StubServerProcess
import vn.galvalix.vtvgo.testing.awaitMain
import vn.galvalix.vtvgo.testing.awaitValue

/** Search: a keyword's hits page by page, the keyword kept among the recent ones; an empty key. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    private lateinit var database: AppDatabase
    private lateinit var newViewModel: (SavedStateHandle) -> SearchViewModel

    @Before
    fun setUp() {
        StubServerProcess.ensureStarted(18080)
        val context = RuntimeEnvironment.getApplication()
        val api = ApiModule.provideApiService(context, ApiModule.provideOkHttpClient())
        // In memory, so each test starts with no stored keywords; main-thread queries let the test
        // read the DAO directly.
        database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        // A factory, so one test can build several view models over the same database and API.
        newViewModel = { SearchViewModel(SearchUseCase(api), database, FirebaseTracking(context), it) }
    }

    @After
    fun tearDown() = database.close()

    @Test
    fun resultsPagedForAKeywordAndTheKeywordStored() {
        // Two keywords are stored before the one under test: news from the handle, then xyz from
        // the explicit search call.
        newViewModel(SavedStateHandle(mapOf("search_key" to "news"))).search("xyz")
        val viewModel = newViewModel(SavedStateHandle(mapOf("search_key" to "h")))

        // The differ's updates go nowhere; the test only reads its items and count.
        val differ = AsyncPagingDataDiffer(Diff, NoUpdates, Dispatchers.Main, Dispatchers.Main)
        val scope = MainScope()
        val paging = awaitValue(viewModel.searchResults) { it != null }!!
        scope.launch { differ.submitData(paging) }
        // The first page must be full, at least PAGE_SIZE items, before the scroll to its end is
        // faked.
        awaitMain { differ.itemCount >= PAGE_SIZE }
        differ.getItem(differ.itemCount - 1) // scrolls to the end: the next page loads
        awaitMain { differ.itemCount > PAGE_SIZE }
        scope.cancel()

        val hits = differ.snapshot().items
        assertTrue(hits.size > PAGE_SIZE)
        assertTrue(hits.all { it.title.contains("h", ignoreCase = true) })
        // As many distinct ids as hits shows the second page repeats none of the first page's
        // hits.
        assertEquals(hits.size, hits.map { it.id }.toSet().size)

        // the keywords are kept, the latest first
        val recent = newViewModel(SavedStateHandle()).recentSearches.value
        // A view model with an empty handle only reads the stored keywords; h, stored last, comes
        // first.
        assertEquals(listOf("h", "xyz", "news"), recent)
    }

    @Test
    fun anEmptySearchKeyStartsNoSearch() {
        val viewModel = newViewModel(SavedStateHandle())

        // Without a search_key no search parameters are set and nothing is written to the
        // database.
        assertNull(viewModel.searchParams.value)
        assertEquals(emptyList<String>(), viewModel.recentSearches.value)
        assertTrue(database.daoSearch().getAll().isNullOrEmpty())
    }

    /**
     * Items are matched by id alone, for both identity and contents, which is all the differ needs
     * to place them.
     */
    private object Diff : DiffUtil.ItemCallback<SearchResult>() {
        override fun areItemsTheSame(a: SearchResult, b: SearchResult) = a.id == b.id
        override fun areContentsTheSame(a: SearchResult, b: SearchResult) = a.id == b.id
    }

    private object NoUpdates : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = Unit
        override fun onRemoved(position: Int, count: Int) = Unit
        override fun onMoved(fromPosition: Int, toPosition: Int) = Unit
        override fun onChanged(position: Int, count: Int, payload: Any?) = Unit
    }
}
