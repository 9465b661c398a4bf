package vn.galvalix.vtvgo.remind

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import remind.RemindScheduler
import vn.galvalix.vtvgo.R
import vn.galvalix.vtvgo.model.remind.RemindEpg
import vn.galvalix.vtvgo.model.room.AppDatabase

/** J06: a booked reminder's alarm posts its notification on the app's channel; its tap asks to open the programme. */
@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    @Test
    fun alarmPostsTheNotificationWhoseTapSendsTheProgramme() {
        val app = RuntimeEnvironment.getApplication()
        val epg = RemindEpg().apply {
            vodId = 1_000_000_000L * 1 + 7
            title = "Thời sự 19h"
            detail = "VTV1 - Thời sự 19h"
            deepLink = "http://127.0.0.1:18080/ts/$vodId"
            startTime = System.currentTimeMillis() + 60_000
        }
        AppDatabase.getAppDatabase(app).daoRemind().insertAll(epg)
        RemindScheduler.schedule(app, epg)

        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(epg.startTime, alarm.triggerAtTime)
        // the alarm goes off: its broadcast reaches AlarmReceiver through the manifest
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, notifications.size)
        val notification = notifications[0]
        assertEquals("vtvgo", notification.channelId)
        assertEquals(epg.title, shadowOf(notification).contentTitle)
        assertEquals(epg.detail, shadowOf(notification).contentText)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(app.getString(R.string.action_notif_remind), tap.action)
        assertEquals(epg.vodId, tap.getLongExtra("vodId", 0))
    }
}
