package remind

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.model.remind.RemindEpg
import vn.galvalix.vtvgo.remind.receiver.AlarmReceiver

/** Books the alarm of a reminder: at the programme's start, AlarmReceiver gets the reminder's vodId. */
object RemindScheduler {
    @JvmStatic
    fun schedule(context: Context, epg: RemindEpg) {
        val intent = Intent(context, AlarmReceiver::class.java).apply {
            action = context.getString(R.string.action_remind)
            putExtra("id", epg.id)
            putExtra("vodId", epg.vodId)
        }
        // one alarm per programme: booking the same programme again replaces its alarm
        val pending = PendingIntent.getBroadcast(
            context, epg.vodId.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        context.getSystemService(AlarmManager::class.java).set(AlarmManager.RTC_WAKEUP, epg.startTime, pending)
    }
}
