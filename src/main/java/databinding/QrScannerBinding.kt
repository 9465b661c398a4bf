/*
 * Looks up the views of the qr_scanner layout once, while the binding is built, so each property
 * keeps the view found then for the binding's life. The only way in is inflate; its default
 * arguments make the one-argument call inflate with no parent, and JvmOverloads gives Java callers
 * the same overloads.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import codescanner.CodeScannerView
import vn.galvalix.vtvgo.R

/** View binding of `qr_scanner` (hand-written): PIN entry and the QR scanner. */
class QrScannerBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)
    val mainContainer: View = rootView.findViewById(R.id.mainContainer)
    val inputCodeContainer: View = rootView.findViewById(R.id.inputCodeContainer)
    val pinView: EditText = rootView.findViewById(R.id.pinView)
    val pinCodeLoading: View = rootView.findViewById(R.id.pinCodeLoading)
    val textResult: TextView = rootView.findViewById(R.id.textResult)
    val scanCodeButton: Button = rootView.findViewById(R.id.scanCodeButton)
    val qrCodeContainer: View = rootView.findViewById(R.id.qrCodeContainer)
    val codeScannerView: CodeScannerView = rootView.findViewById(R.id.codeScannerView)
    val qrCodeLoading: View = rootView.findViewById(R.id.qrCodeLoading)
    val qrErrorView: View = rootView.findViewById(R.id.qrErrorView)
    val retryButton: Button = rootView.findViewById(R.id.retryButton)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            QrScannerBinding(inflater.inflate(R.layout.qr_scanner, parent, attachToParent))
    }
}
