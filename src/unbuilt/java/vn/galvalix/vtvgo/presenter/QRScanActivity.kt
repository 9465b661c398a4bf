/*
 * Hosts the QR scanning screen by setting QRScanScreen as the activity's Compose content when it
 * is created.
 */
package vn.galvalix.vtvgo.presenter

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class QRScanActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            QRScanScreen()
        }
    }
}
