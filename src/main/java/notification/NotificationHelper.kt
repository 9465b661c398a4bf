/*
 * Registers the one notification channel, whose id is CHANNEL_ID, with the caller's name,
 * description, importance and badge setting. Android versions below O have no channels, so the
 * call returns at once.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/** The app's notification channel, which its reminders and pushes are posted to. */
object NotificationHelper {
    const val CHANNEL_ID = "vtvgo"

    @JvmStatic
    fun createChannel(context: Context, importance: Int, showBadge: Boolean, name: String, description: String) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
            this.description = description
            setShowBadge(showBadge)
        }
        // Creating a channel whose id already exists updates only its name and description; the
        // system keeps the importance set earlier.
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }
}
