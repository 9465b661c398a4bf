package utils

import java.util.Locale

object NumberUtils {
    /** A count as the app shows it: 950, 1,2K, 3,4M. */
    @JvmStatic
    fun formatCount(count: Long): String = when {
        count < 1_000 -> count.toString()
        count < 1_000_000 -> String.format(Locale.ROOT, "%.1fK", count / 1_000.0).replace('.', ',')
        else -> String.format(Locale.ROOT, "%.1fM", count / 1_000_000.0).replace('.', ',')
    }
}
