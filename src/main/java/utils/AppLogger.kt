/*
 * Writes debug-level entries to the Android log.
 */
package utils

import android.util.Log

/** The app's debug log. */
object AppLogger {
    /**
     * Used only by the one-argument debug.
     */
    private const val TAG = "AppLogger"

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun debug(value: Any?) {
        // A null value is logged as the text "null".
        Log.d(TAG, value.toString())
    }
}
