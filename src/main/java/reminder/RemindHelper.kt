package reminder

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import notification.NotificationHelper
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.model.remind.RemindEpg

/**
 * Posts a reminder's notification on the app's channel; its tap sends the reminder's vodId to
 * AppGlobalReceiver, which opens the programme.
 */
object RemindHelper {
    @JvmStatic
    fun showRemind(context: Context, epg: RemindEpg) {
        // the app's receiver of this action is AppGlobalReceiver (manifest)
        val tap = Intent(context.getString(R.string.action_notif_remind)).apply {
            setPackage(context.packageName)
            putExtra("vodId", epg.vodId)
        }
        val pending = PendingIntent.getBroadcast(
            context, epg.vodId.hashCode(), tap,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, NotificationHelper.CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setContentTitle(epg.title)
            .setContentText(epg.detail)
            .setContentIntent(pending)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
            .build()
        // without the notification permission nothing is posted
        try {
            NotificationManagerCompat.from(context).notify(epg.vodId.hashCode(), notification)
        } catch (e: SecurityException) {
        }
    }
}
