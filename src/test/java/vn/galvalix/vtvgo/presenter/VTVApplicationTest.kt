package vn.galvalix.vtvgo.presenter

import android.app.Activity
import android.app.NotificationManager
import android.provider.Settings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import notification.NotificationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vn.galvalix.tracking.ants.ANTSTrack
import vn.galvalix.tracking.utils.SharedPrefUtils
import vn.galvalix.vtvgo.R

/** The manifest's application starts Hilt, Firebase, push, the channel and ANTS tracking. */
@RunWith(RobolectricTestRunner::class)
class VTVApplicationTest {
    @Test
    fun startCreatesNotificationChannelAndAntsSession() {
        val outside = recordOutsideConnections()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is VTVApplication)
        // Hilt's component is the application's
        assertTrue(app is dagger.hilt.internal.GeneratedComponentManager<*>)

        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel(NotificationHelper.CHANNEL_ID)
        assertEquals(app.getString(R.string.app_name), channel.name)
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.importance)
        assertFalse(channel.canShowBadge())

        // Crashlytics is started with the app: a report is taken without a network
        FirebaseCrashlytics.getInstance().recordException(IllegalStateException("test"))

        // the first screen shown opens an ANTS session, kept in the app's settings (a device
        // without Play services identifies itself by its Android id)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        Robolectric.buildActivity(Activity::class.java).setup()
        val deadline = System.currentTimeMillis() + 10_000
        while (ANTSTrack.getInstance().getCurrentSessionId().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val session = ANTSTrack.getInstance().getCurrentSessionId()
        assertEquals(40, session.length) // SHA-1 in hex
        assertEquals(session, SharedPrefUtils.getInstance(app).getCurrentSessionId())
        // push, Crashlytics and tracking started without reaching past this machine
        assertEquals(emptyList<URI>(), outside)
    }

    private fun recordOutsideConnections(): List<URI> {
        val seen = java.util.concurrent.CopyOnWriteArrayList<URI>()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> {
                if (uri.host != "127.0.0.1" && uri.host != "localhost") seen += uri
                return listOf(Proxy.NO_PROXY)
            }

            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) {}
        })
        return seen
    }
}
