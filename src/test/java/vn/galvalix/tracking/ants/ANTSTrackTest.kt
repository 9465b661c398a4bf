/*
 * Exercises the tracking pipeline end to end under Robolectric: events sent through ANTSTrack are
 * written to the TrackingDatabase, and stopping an activity posts them as one batch to the stub
 * server. The test then reads the stub's recorded batches back over HTTP. Each test tags its
 * events with a key built from nanoTime, so storedWith and batchesWith count only that test's rows
 * and batches, even when the database or the stub still holds older ones. Storing and sending both
 * run on background jobs, so every check goes through the polling await helper. The second test
 * arms the stub to refuse one batch and checks that the event is kept and goes with the next stop.
 */
package vn.galvalix.tracking.ants

import android.app.Activity
import android.app.Application
import android.provider.Settings
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vn.galvalix.tracking.Items
import vn.galvalix.tracking.TrackingDatabase
import vn.galvalix.tracking.utils.EventCategory
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.testing.StubServerProcess

/**
 * ANTS tracking as the app runs it: ANTSTrack.init(application) (VTVApplication), tracking enabled by
 * the app config (SplashViewModel), events from the screens, a batch posted when an activity stops.
 */
@RunWith(RobolectricTestRunner::class)
class ANTSTrackTest {
    /**
     * One client for every call to the stub's inspection and control endpoints; calls run
     * synchronously on the test thread.
     */
    private val http = OkHttpClient()
    private lateinit var app: Application
    /**
     * Base URL of the tracking service from the app's resources, so the test reaches the same host
     * the tracker posts to. Paths are appended by plain concatenation with no separator added.
     */
    private lateinit var ants: String

    @Before
    fun start() {
        // Starts the stub on port 18080 unless it already runs; every helper below needs it.
        StubServerProcess.ensureStarted(18080)
        app = RuntimeEnvironment.getApplication()
        ants = app.getString(R.string.ants_base_url)
        // a device has an Android ID (the fallback of the advertising id), the Robolectric one has none
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5e1f0c0ffee00042")
        // VTVApplication.onCreate has run ANTSTrack.init(app)
        ANTSTrack.setEnableTracking(true)
    }

    @Test
    fun eventsAreStoredWhileTheAppRunsAndSentInOneBatchWhenAnActivityStops() {
        // The nanoTime suffix makes the search term unique to this run, so the payload and batch
        // text matches below find only this test's events.
        val key = "key-" + System.nanoTime()
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        ANTSTrack.getInstance().sendEventSearch(EventCategory.vod, key)
        ANTSTrack.getInstance().sendEventOpenVideo(EventCategory.vod, listOf(Items("501", "Phim", "vod")), key)

        // Storing is asynchronous. A count of 2 means both the search row and the open_video row
        // carry the key.
        await("both events stored") { storedWith(key) == 2 }
        // While the activity runs, nothing with this key has reached the stub.
        assertEquals(0, batchesWith(key).size)

        // The stop after pause is what triggers the upload.
        activity.pause().stop()
        await("the batch at the stub") { batchesWith(key).isNotEmpty() }
        // single() fails unless exactly one batch holds the key, which proves both events
        // travelled together.
        val batch = batchesWith(key).single()
        // A batch may also carry events stored earlier, so only events whose extra.src_search_term
        // equals this key are kept.
        val sent = batch.getAsJsonArray("events").map { it.asJsonObject }
            .filter { it.getAsJsonObject("extra")?.get("src_search_term")?.asString == key }
        // each event is stored from its own background job: their order is not fixed
        assertEquals(listOf("open_video", "search"), sent.map { it.get("ea").asString }.sorted())
        val openVideo = sent.single { it.get("ea").asString == "open_video" }
        // The Items id passed to sendEventOpenVideo comes out as the first entry of the event's
        // items array.
        assertEquals("501", openVideo.getAsJsonArray("items")[0].asJsonObject.get("id").asString)
        assertTrue(batch.has("uid") && batch.getAsJsonObject("context").has("device"))
        // Sent rows are removed only after the post, so their removal is polled as well.
        await("the sent events deleted") { storedWith(key) == 0 }
    }

    @Test
    fun aRefusedBatchStaysStoredAndGoesWithTheNextStop() {
        val key = "refused-" + System.nanoTime()
        // Arms the stub to refuse the next single batch; the refuse endpoint reports the refusals
        // still pending in its refusing field.
        post("refuse?count=1")
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        ANTSTrack.getInstance().sendEventSearch(EventCategory.epg, key)
        await("the event stored") { storedWith(key) == 1 }

        activity.pause().stop()
        // refusing dropping to 0 shows that this stop's batch used up the one refusal.
        await("the batch refused") { get("refuse").get("refusing").asInt == 0 }
        assertEquals(0, batchesWith(key).size)
        // After the refusal, the event is still stored rather than dropped.
        assertEquals(1, storedWith(key))

        // A second full stop cycle triggers another upload, which the stub now accepts.
        activity.restart().resume().pause().stop()
        await("the kept event sent") { batchesWith(key).size == 1 }
        await("the sent event deleted") { storedWith(key) == 0 }
    }

    /**
     * Counts stored events whose raw payload text contains the key. The DAO call runs inside
     * runBlocking on the IO dispatcher, so the polling loop gets a plain Int.
     */
    private fun storedWith(key: String) = runBlocking(Dispatchers.IO) {
        TrackingDatabase.getInstance(app).eventDao().getAllEvent().count { key in it.payload }
    }

    /**
     * Fetches every batch the stub recorded and keeps those whose JSON text contains the key
     * anywhere in it.
     */
    private fun batchesWith(key: String): List<JsonObject> =
        get("batch_events?portal_id=YOUR_PORTAL_ID&prop_id=YOUR_PROP_ID").getAsJsonArray("batches")
            .map { it.asJsonObject }.filter { key in it.toString() }

    private fun get(path: String) = call(Request.Builder().url(ants + path).build())

    private fun post(path: String) = call(Request.Builder().url(ants + path).post("".toRequestBody()).build())

    /**
     * Closes the response through use and parses the body as a JSON object; a missing body or a
     * non-object body throws.
     */
    private fun call(request: Request): JsonObject = http.newCall(request).execute().use {
        JsonParser.parseString(it.body!!.string()).asJsonObject
    }

    /**
     * Polls every 100 ms for up to 20 s and then fails with an IllegalStateException naming what
     * it waited for. For example, a condition that turns true after 350 ms returns after four or
     * five checks.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(100)
        }
    }
}
