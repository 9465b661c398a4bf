/*
 * Checks the app's Room database through the singleton the app itself uses: its schema version and
 * the search, reminder and resume-position DAOs. Each test works on its own keys and ids, so rows
 * another test leaves in the shared database don't change its assertions.
 */
package vn.galvalix.vtvgo.model.room

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vn.galvalix.vtvgo.model.remind.RemindEpg
import vn.galvalix.vtvgo.model.search.CacheSearch
import vn.galvalix.vtvgo.model.vod.CacheVideo

/** The app database as the screens and receivers reach it: AppDatabase.getAppDatabase(context). */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * Obtained from the application context, the same way the screens and receivers get it.
     */
    private val db = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication())

    @Test
    fun opensAtSchemaVersion8() {
        // Fails as soon as the database version changes, so a schema bump has to update this value
        // too.
        assertEquals(8, db.openHelper.readableDatabase.version)
    }

    @Test
    fun searchKeysAreKeptLatestLastAndFoundByLikePattern() {
        val dao = db.daoSearch()
        // SearchViewModel.search() stores every search, the same key again too
        listOf("bong da viet nam", "thoi su 19h", "bong da viet nam").forEach { dao.insertAll(CacheSearch(it)) }

        val keys = dao.getAll().map { it.key }
        // Inserting the same key twice leaves one row.
        assertEquals(1, keys.count { it == "bong da viet nam" })
        // The repeated key ends up after "thoi su 19h", so the second insert replaces the earlier
        // row, and getAll lists in insertion order.
        assertTrue(keys.indexOf("thoi su 19h") < keys.indexOf("bong da viet nam"))
        // loadSuggestions() looks up "%key%"; SQLite's LIKE ignores ASCII case
        assertEquals(listOf("bong da viet nam"), dao.getListById("%DA VIET%").map { it.key })
        // A pattern with no match gives an empty list, not null.
        assertEquals(emptyList<String>(), dao.getListById("%khong co%").map { it.key })
    }

    @Test
    fun reminderIsFoundByItsProgrammeUntilDeleted() {
        val dao = db.daoRemind()
        val remind = RemindEpg().apply {
            vodId = 774411L
            title = "Thời sự"
            detail = "19h"
            startTime = 1_700_000_000_000L
            deepLink = "vtvgo://epg/774411"
        }
        dao.insertAll(remind)

        // findByVodId returns null for an unknown id, which is why the found row is forced
        // non-null here.
        val found = dao.findByVodId(774411L)!!
        // The id is generated on insert; the inserted object was built without one.
        assertTrue(found.id > 0)
        assertEquals("Thời sự", found.title)
        assertEquals("vtvgo://epg/774411", found.deepLink)
        assertEquals(1_700_000_000_000L, found.startTime)
        assertNull(dao.findByVodId(774412L))

        // AppGlobalReceiver deletes the reminder once it has opened the programme
        dao.delete(found)
        assertNull(dao.findByVodId(774411L))
    }

    @Test
    fun resumePositionIsReplacedByTheNewerOneAndDeleted() {
        val dao = db.daoVideo()
        dao.insertAll(CacheVideo(9001L, "Phim", "thumb.jpg", 12_000L, 60_000L, "01:00", 1, 1L))
        // Same video id 9001 as the row above: the second insert replaces the first instead of
        // adding a row.
        dao.insertAll(CacheVideo(9001L, "Phim", "thumb.jpg", 47_000L, 60_000L, "01:00", 1, 2L))

        // ExoPlayerModuleViewModel starts the player at currentPosition
        assertEquals(47_000L, dao.findById(9001L)!!.currentPosition)
        // The entity is looked up again to pass the stored row to delete.
        dao.delete(dao.findById(9001L)!!)
        assertNull(dao.findById(9001L))
    }
}
