package utils

import java.util.Calendar
import java.util.Date

object EpgDateUtils {
    /** How many days ahead the guide is published. */
    private const val DAYS_AHEAD = 7

    /** The guide of [date]'s day is published (at most [DAYS_AHEAD] days from today). */
    @JvmStatic
    fun isEpgAvailable(date: Date): Boolean {
        val last = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, DAYS_AHEAD)
            set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59)
        }
        return !date.after(last.time)
    }
}
