package vn.galvalix.vtvgo.testing

import android.content.Intent
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import vn.galvalix.vtvgo.presenter.MainActivity
import vn.galvalix.vtvgo.presenter.SplashActivity
import java.net.URL

/**
 * Starts the app as the home screen does: the package's launcher entry (an activity-alias),
 * resolved to the activity it targets, created from that intent; [data] is a deep link instead.
 */
fun launchFromLauncher(data: Intent? = null): ActivityController<SplashActivity> {
    val app = RuntimeEnvironment.getApplication()
    val intent = data ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
    assertEquals(SplashActivity::class.java.name, info.targetActivity ?: info.name)
    return Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
}

/** Waits until [splash] has started the main screen, and gives that intent. */
fun mainIntentOf(splash: SplashActivity): Intent {
    awaitMain { shadowOf(splash).peekNextStartedActivity() != null }
    val started = shadowOf(splash).nextStartedActivity
    assertEquals(MainActivity::class.java.name, started.component!!.className)
    return started
}

/** The app from the launcher (or from the deep link [data]) until its main screen is up. */
fun openMain(data: Intent? = null): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java, mainIntentOf(launchFromLauncher(data).get())).setup()

/** Sets what the stub's config calls answer (`/control/config`: fail, newer, safe, ads, offline, normal). */
fun stubConfigMode(mode: String) {
    URL("http://127.0.0.1:18080/control/config?mode=$mode").readText()
}
