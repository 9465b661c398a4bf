package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /** A day as the app shows it, e.g. 05/01/2025, from epoch milliseconds. */
    @JvmStatic
    fun formatDate(timeMillis: Long): String = SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(Date(timeMillis))

    /** How long ago a moment (epoch milliseconds) was, as the video detail shows it: "5 phút trước". */
    @JvmStatic
    fun formatTimeAgo(timeMillis: Long): String {
        val minutes = (System.currentTimeMillis() - timeMillis) / 60_000L
        return when {
            minutes < 1 -> "Vừa xong"
            minutes < 60 -> "$minutes phút trước"
            minutes < 60 * 24 -> "${minutes / 60} giờ trước"
            minutes < 60 * 24 * 30 -> "${minutes / (60 * 24)} ngày trước"
            else -> formatDate(timeMillis)
        }
    }
}
