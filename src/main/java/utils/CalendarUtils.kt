/*
 * Compares a calendar's day with the device's current date.
 */
package utils

import java.util.Calendar

object CalendarUtils {
    /** [calendar]'s day is today (device zone). */
    @JvmStatic
    fun isToday(calendar: Calendar): Boolean {
        val now = Calendar.getInstance()
        // Year and day-of-year must both match, so the same day number in another year is not
        // today.
        return now[Calendar.YEAR] == calendar[Calendar.YEAR] && now[Calendar.DAY_OF_YEAR] == calendar[Calendar.DAY_OF_YEAR]
    }
}
