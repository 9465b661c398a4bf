/*
 * Each track or log method packs its arguments into a Bundle under fixed keys. It hands the
 * Bundle, with an event name, to logEvent, which writes one info line. Injection gives one
 * singleton. getInstance keeps its own lazily built instance for callers that are not injected.
 */
package utils

import android.content.Context
import android.os.Bundle
import android.util.Log
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's analytics events. Firebase Analytics is not among the app's libraries, so each event
 * goes to the Android log under the tag "FirebaseTracking".
 */
@Singleton
class FirebaseTracking @Inject constructor(@ApplicationContext context: Context) {

    fun trackUserType(type: String) = logEvent("user_type", Bundle().apply { putString("type", type) })

    fun trackPlay(type: Int, id: Long, name: String?, code: String?) = logEvent("play", Bundle().apply {
        putInt("content_type", type); putLong("content_id", id); putString("name", name); putString("code", code)
    })

    fun sendPlay(type: Int, id: Long, item: Any?, duration: Long?) = logEvent("play_next", Bundle().apply {
        putInt("content_type", type); putLong("content_id", id)
        // A null item is stored under "item" as a null string, while a null duration adds no
        // "duration" key at all.
        putString("item", item?.toString()); duration?.let { putLong("duration", it) }
    })

    fun trackError(message: String?) = logEvent("error", Bundle().apply { putString("message", message) })

    fun trackPlaybackError(url: String, code: String) = logEvent("playback_error", Bundle().apply {
        putString("url", url); putString("code", code)
    })

    fun trackStreamType(type: String) = logEvent("stream_type", Bundle().apply { putString("type", type) })

    /**
     * The caller's bundle is logged as it is, so its keys are whatever the caller chose.
     */
    fun trackPlaybackStats(stats: Bundle) = logEvent("playback_stats", stats)

    fun trackSearch(key: String, type: Int) = logEvent("search", Bundle().apply {
        putString("search_term", key); putInt("content_type", type)
    })

    fun logShare(id: Long, title: String?, method: String) = logEvent("share", Bundle().apply {
        putLong("item_id", id); putString("title", title); putString("method", method)
    })

    private fun logEvent(name: String, params: Bundle) {
        // Keys are sorted so the same event prints its params in the same order, e.g. "search
        // content_type=1, search_term=abc".
        Log.i(TAG, "$name ${params.keySet().sorted().joinToString { "$it=${params.get(it)}" }}")
    }

    companion object {
        private const val TAG = "FirebaseTracking"
        /**
         * Volatile, together with the second check inside synchronized in getInstance, means a
         * thread sees an instance once it is written. It also stops two threads from each building
         * one.
         */
        @Volatile private var instance: FirebaseTracking? = null

        /** For callers outside injection: the one instance of the app. */
        @JvmStatic
        fun getInstance(context: Context): FirebaseTracking =
            instance ?: synchronized(this) { instance ?: FirebaseTracking(context.applicationContext).also { instance = it } }
    }
}
