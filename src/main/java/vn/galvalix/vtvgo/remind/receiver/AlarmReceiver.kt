/*
 * Shows a reminder when an alarm broadcast with the remind action arrives, looking the reminder up
 * by its vodId in the local Room database.
 */
package vn.galvalix.vtvgo.remind.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import reminder.RemindHelper
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.model.room.AppDatabase

class AlarmReceiver : BroadcastReceiver() {

    private val tag = AlarmReceiver::class.java.simpleName
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null || intent.action == null) return
        // The action match ignores case, and extras are required because the vodId comes from
        // them; a missing vodId reads as 0.
        if (intent.action!!.equals(context.getString(R.string.action_remind), true)
            && intent.extras != null
        ) {
            val id = intent.extras!!.getInt("id")
            val vodId = intent.extras!!.getLong("vodId")
            val epg = AppDatabase.getAppDatabase(context).daoRemind().findByVodId(vodId)
            epg?.let {
                RemindHelper.showRemind(context, it)
            }
        }
    }

}
