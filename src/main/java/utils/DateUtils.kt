package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /** A day as the app shows it, e.g. 05/01/2025, from epoch milliseconds. */
    @JvmStatic
    fun formatDate(timeMillis: Long): String = SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(Date(timeMillis))
}
