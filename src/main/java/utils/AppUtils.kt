package utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object AppUtils {
    /** Puts plain text on the system clipboard. */
    @JvmStatic
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(context.packageName, text))
    }
}
