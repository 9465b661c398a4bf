// Stand-in for the camera QR scanner (com.budiyev.android.codescanner, which is not served here; a
// camera is a device this host does not have). CodeScannerView is a plain view where the preview
// would be; CodeScanner keeps the settings the screen gives it and, asked to start the preview,
// reports through the error callback that there is no camera, as the library does when a camera
// cannot be opened. Nothing is ever decoded.
package codescanner

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

/** Where the camera preview would be: a plain dark area. */
class CodeScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    init {
        setBackgroundColor(Color.BLACK)
    }
}

enum class AutoFocusMode { SAFE, CONTINUOUS }

enum class ScanMode { SINGLE, CONTINUOUS, PREVIEW }

/** What a scan read. */
class ScanResult(val text: String)

fun interface DecodeCallback {
    fun onDecoded(result: ScanResult)
}

fun interface ErrorCallback {
    fun onError(error: Throwable)
}

class CodeScanner(private val context: Context, private val view: CodeScannerView) {
    var camera: Int = CAMERA_BACK
    var formats: List<String> = ALL_FORMATS
    var autoFocusMode: AutoFocusMode = AutoFocusMode.SAFE
    var scanMode: ScanMode = ScanMode.SINGLE
    var isAutoFocusEnabled: Boolean = true
    var isFlashEnabled: Boolean = false
    var decodeCallback: DecodeCallback? = null
    var errorCallback: ErrorCallback? = null

    fun startPreview() {
        errorCallback?.onError(IllegalStateException("no camera on this device"))
    }

    fun stopPreview() = Unit

    fun releaseResources() = Unit

    companion object {
        const val CAMERA_BACK = -1
        val ALL_FORMATS = listOf("QR_CODE", "DATA_MATRIX", "AZTEC", "PDF_417")
    }
}
