package vn.galvalix.vtvgo.presenter

import android.app.Application
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp

/**
 * The Hilt application. Firebase starts here from the app's `google_*` settings, as its own
 * start-up provider would; Crashlytics then records what the app reports to it.
 */
@HiltAndroidApp
open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
    }
}
