package utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object AppUtils {
    /** Puts plain text on the system clipboard. */
    @JvmStatic
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(context.packageName, text))
    }

    /** Whether Google Play services can be used here (Cast needs them). */
    @JvmStatic
    fun isPlayServicesAvailable(context: Context?): Boolean = context != null &&
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
