/*
 * Gives the Cast framework its settings when it asks: the receiver it launches on a cast device
 * and no session providers of the app's own.
 */
package vn.galvalix.vtvgo.presenter.ui.exoplayer

import android.content.Context
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

/** The Cast framework's options for the player module: Google's default media receiver. */
class CastOptionsProvider : OptionsProvider {
    /**
     * Built anew on each call from the SDK's constant; nothing here is cached.
     */
    override fun getCastOptions(context: Context): CastOptions = CastOptions.Builder()
        .setReceiverApplicationId(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
        .build()

    /**
     * Null means only the framework's own Cast session provider is used.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
