/*
 * Handles a tap on a reminder notification. It finds the stored reminder by vodId, opens
 * SplashActivity with the reminder's deep link as the intent data, and then deletes the reminder
 * so it is not acted on again.
 */
package vn.galvalix.vtvgo.remind.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import utils.AppLogger
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.model.room.AppDatabase
import vn.galvalix.vtvgo.presenter.SplashActivity

class AppGlobalReceiver : BroadcastReceiver() {

    companion object {}

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null || intent.action == null) return
        if (intent.action!!.equals(context.getString(R.string.action_notif_remind), true)) {
            intent.extras?.let {

                val vodId = it.getLong("vodId")

                val remindData = AppDatabase.getAppDatabase(context).daoRemind().findByVodId(vodId)
                AppLogger.log("devlog", Gson().toJson(remindData))
                remindData?.let { item ->
                    val splashIntent = Intent(context, SplashActivity::class.java)
                    splashIntent.data = Uri.parse(item.deepLink)
                    // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
                    // Activity.
                    splashIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(splashIntent)

                    // The deletion comes after startActivity, so the row lasts only until the
                    // first tap is handled.
                    AppDatabase.getAppDatabase(context).daoRemind().delete(item)
                }
            }
        }
    }
}
