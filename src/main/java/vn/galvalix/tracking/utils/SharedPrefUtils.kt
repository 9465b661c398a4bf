/*
 * Persists the current session id and last active time in a private preferences file behind a
 * single shared instance. getInstance opens the file only on its first call. After that the
 * getters read from it and the setters write through apply, which saves asynchronously.
 */
package vn.galvalix.tracking.utils

import android.content.Context
import android.content.SharedPreferences

class SharedPrefUtils private constructor(context: Context) {

    companion object {
        private var instance: SharedPrefUtils? = null
        private var shareManager: SharedPreferences? = null
        fun getInstance(context: Context): SharedPrefUtils {
            if (instance == null) {
                instance = SharedPrefUtils(context)
                shareManager = context.getSharedPreferences("vn.galvalix.vtvgo_preferences", Context.MODE_PRIVATE)
            }
            return instance!!
        }
    }

    fun getCurrentSessionId(): String? {
        return shareManager?.getString("current_session_id", null)
    }

    fun getLAstActiveTime() : Long? {
        // Returns 0 when no time has been stored yet.
        return shareManager?.getLong("last_active_time", 0)
    }

    fun setCurrentSessionId(ssid: String) {
        shareManager?.edit()?.putString("current_session_id", ssid)?.apply()
    }

    fun setLastActiveTime(l: Long) {
        shareManager?.edit()?.putLong("last_active_time", l)?.apply()
    }

}
