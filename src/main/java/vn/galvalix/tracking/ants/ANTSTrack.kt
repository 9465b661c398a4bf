/*
 * Collects analytics events, stores them in a local database and uploads them in batches. Each
 * sendEvent method fills an Event with a category, an action, a timestamp and usually the current
 * session id, and then recordEvent inserts it from a background coroutine. The callbacks
 * registered by init start or keep a session when an activity resumes; when an activity stops,
 * they save the stop time and call commitEvent to upload. All state lives in the companion and is
 * shared by every instance. init must run before any call that reaches context, and nothing is
 * stored or sent while tracking is disabled.
 */
package vn.galvalix.tracking.ants

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Date
import vn.galvalix.tracking.Dims
import vn.galvalix.tracking.Event
import vn.galvalix.tracking.Extra
import vn.galvalix.tracking.Items
import vn.galvalix.tracking.TrackingDatabase
import vn.galvalix.tracking.TvChannel
import vn.galvalix.tracking.network.AntsEventService
import vn.galvalix.tracking.utils.DateUtils
import vn.galvalix.tracking.utils.DeviceUtils
import vn.galvalix.tracking.utils.EventAction
import vn.galvalix.tracking.utils.EventCategory
import vn.galvalix.tracking.utils.Logger
import vn.galvalix.tracking.utils.SHA1
import vn.galvalix.tracking.utils.SharedPrefUtils

class ANTSTrack {
    companion object {
        val TAG = ANTSTrack::class.java.simpleName
        /**
         * Compared in milliseconds in onActivityResumed: 10 * 60 * 1000 = 600,000 ms.
         */
        private const val SESSION_TIMEOUT_DURATION_MINUTE = 10
        private var enableTracking: Boolean = false
        /**
         * One lock guards both the inserts in recordEvent and the read-send-delete cycle in
         * commitEvent.
         */
        private val eventLock = Mutex()

        //Instance
        private val trackInstance: ANTSTrack? = null
        /**
         * Instances hold no fields of their own and read and write only companion state, so any
         * instance behaves the same.
         */
        fun getInstance(): ANTSTrack = trackInstance ?: ANTSTrack()

        fun setEnableTracking(enable: Boolean) {
            enableTracking = enable
        }

        /**
         * Assigned only by init; reading it before init throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: Application

        /**
         * Empty until the first createNewSessionId coroutine finishes, so an event built before
         * then carries an empty ssid.
         */
        var ssId = ""
        fun createNewSessionId() {
            GlobalScope.launch (Dispatchers.IO){
                val adId = DeviceUtils.getAdId(context)
                // Hashes the advertising id joined with the current epoch milliseconds. If
                // SHA1.hash returns null, the raw millisecond string is used as the id instead.
                ssId = SHA1.hash("${adId}${Date().time}") ?: "${Date().time}"
                SharedPrefUtils.getInstance(context).setCurrentSessionId(ssId)
            }.start()
        }

        fun commitEvent() {
            if (!enableTracking) {
                return
            }
            GlobalScope.launch (Dispatchers.IO){
                // The lock is held across read, send and delete, so recordEvent inserts wait until
                // deleteAllEvent has finished. Because of this, the delete cannot remove a row
                // that was missing from the sent batch.
                eventLock.withLock {
                    val allEvent = TrackingDatabase.getInstance(context).eventDao().getAllEvent()
                    if (allEvent.isNotEmpty()) {
                        val listEvent = mutableListOf<Event>()
                        allEvent.forEach { event ->
                            listEvent.add(Gson().fromJson(event.payload, Event::class.java))
                        }
                        // All stored payloads are decoded and sent as one batch; every row is deleted
                        // once the server has taken it, and kept for the next stop when it has not.
                        if (AntsEventService.getInstance(context).sendEvent(listEvent)) {
                            TrackingDatabase.getInstance(context).eventDao().deleteAllEvent()
                        }
                    }
                }
            }.start()
        }

        fun init(app: Application) {
            context = app
            app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                }

                override fun onActivityStarted(activity: Activity) {
                }

                override fun onActivityResumed(activity: Activity) {
                    val lastActiveTime = SharedPrefUtils.getInstance(app).getLAstActiveTime()
                    val currentSessionId = SharedPrefUtils.getInstance(app).getCurrentSessionId()
                    // A new session starts when no id is set in memory, when the stored id or stop
                    // time is missing or empty, or when the gap since the last stop is more than
                    // 600,000 ms. A gap of 9 minutes (540,000 ms) keeps the session; a gap of 11
                    // minutes (660,000 ms) starts a new one. After a cold start ssId is empty, so
                    // the first resume always creates a session.
                    if (ssId.isEmpty() || currentSessionId == null || currentSessionId.isEmpty() || lastActiveTime == null || (Date().time - lastActiveTime) > (SESSION_TIMEOUT_DURATION_MINUTE * 60 * 1000)) {
                        createNewSessionId()
                    } else {
                        // Reuses the stored id while the session is still inside the timeout.
                        ssId = currentSessionId
                    }
                }

                override fun onActivityPaused(activity: Activity) {
                }

                override fun onActivityStopped(activity: Activity) {
                    // The stop time is saved first so that the next resume measures its gap from
                    // this moment. This runs on every activity stop, including moves between
                    // activities, so each stop also triggers an upload.
                    SharedPrefUtils.getInstance(app).setLastActiveTime(Date().time)
                    commitEvent()
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                }
            })
        }
    }

    fun getCurrentSessionId(): String = ssId

    fun recordEvent(event: Event) {
        // While tracking is disabled, events are dropped outright; they are not queued for later.
        if (!enableTracking){
            return
        }
        // Every recorded event is logged as JSON before it is inserted.
        Logger.e(Gson().toJson(event))
        GlobalScope.launch (Dispatchers.IO){
            eventLock.withLock {
                TrackingDatabase.getInstance(context).eventDao().insertAll(event.convertToEventDB())
            }
        }.start()
    }

    fun sendEventVod(eventAction: EventAction, listItem: List<Items?>, value: Int = 0) {
        val event = Event.Builder().apply {
            ec = "vod"
            ea = eventAction.name
            et = DateUtils.currentDate()
            ev = value
            items = listItem
            extra = Extra.Builder().apply {
                ssid = getCurrentSessionId()
            }.build()
        }.build()

        recordEvent(event)
    }

    fun sendEventLives(eventAction: EventAction, tvChannel: TvChannel, value: Long = 0){
        val event = Event.Builder().apply {
            ec = "lives"
            ea = eventAction.name
            et = DateUtils.currentDate()
            // A Long value outside the Int range wraps when converted; for example, 3,000,000,000
            // becomes -1,294,967,296.
            ev = value.toInt()
            dims = Dims(tvChannel)
            extra = Extra.Builder().apply {
                ssid = getCurrentSessionId()
            }.build()
        }.build()

        recordEvent(event)
    }

    fun sendEventOpenVideo(eventCategory: EventCategory, item: List<Items?>, key: String = ""){
        val event = Event.Builder().apply {
            ec = eventCategory.name
            ea = "open_video"
            et = DateUtils.currentDate()
            items = item
            extra = Extra.Builder().apply {
                ssid = getCurrentSessionId()
                // With the default key, the search term is sent as an empty string.
                src_search_term = key
            }.build()
        }.build()

        recordEvent(event)
    }

    fun sendEventSearch(eventCategory: EventCategory, key: String){
        val event = Event.Builder().apply {
            ec = eventCategory.name
            ea = "search"
            et = DateUtils.currentDate()
            extra = Extra.Builder().apply {
                ssid = getCurrentSessionId()
                src_search_term = key
            }.build()
        }.build()

        recordEvent(event)
    }

    fun sendEventEpg(eventAction: EventAction, listItem: List<Items?>?, tvChannelModel: TvChannel?, value: Int = 0){
        val event = Event.Builder().apply {
            ec = "epg"
            ea = eventAction.name
            et = DateUtils.currentDate()
            ev = value
            items = listItem
            // Dims is built even when the channel is null.
            dims = Dims(tvChannelModel)
            extra = Extra.Builder().apply {
                ssid = getCurrentSessionId()
            }.build()
        }.build()

        recordEvent(event)
    }

    fun sendEventOpenVideoFromSearch(eventCategory: EventCategory, item: List<Items?>, key: String){
        val event = Event.Builder().apply {
            ec = eventCategory.name
            ea = "open_video"
            et = DateUtils.currentDate()
            items = item
            extra = Extra.Builder().apply {
                ssid = getCurrentSessionId()
                src_search_term = key
            }.build()
        }.build()

        recordEvent(event)
    }

    fun sendEventOpenVideoFromRelated(eventAction: EventAction,
                                      item: Items) {
        val event = Event.Builder().apply {
            ec = "vod"
            ea = eventAction.name
            et = DateUtils.currentDate()
            // The single related item is wrapped in a one-element list, so the payload has the
            // same items shape as the other builders.
            items = listOf(item)
            extra = Extra.Builder().apply {
                ssid = getCurrentSessionId()
            }.build()
        }.build()

        recordEvent(event)
    }

    fun sendEventLogin(extras: Extra) {
        val event = Event.Builder().apply {
            ec = "user"
            ea = "sign_in"
            et = DateUtils.currentDate()
            // The caller's Extra is used as given, so the session id is included only if the
            // caller set it.
            this.extra = extras
        }.build()

        recordEvent(event)
    }

    fun sendEventUserTokenTrack(token: String) {
        val event = Event.Builder().apply {
            ec = "user"
            ea = "firebase_user_device_token"
            et = DateUtils.currentDate()
            extra = Extra.Builder().apply {
                ssid = getCurrentSessionId()
                firebase_token_deviceid = token
                // The platform is always sent as the fixed value "android".
                firebase_token_platform = "android"
            }.build()
        }.build()

        recordEvent(event)
    }

    fun sendEventView(screenType: String, loc: String?) {
        val event = Event.Builder().apply {
            ec = "screen"
            ea = "view"
            et = DateUtils.currentDate()
            extra = Extra.Builder().apply {
                ssid = getCurrentSessionId()
                this.screen_type = screenType
                // loc may be null and is passed through unchanged.
                this.loc = loc
            }.build()
        }.build()

        recordEvent(event)
    }

}
