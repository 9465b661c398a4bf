/*
 * Shows a full-screen web page in the app with a close button that finishes the activity. The
 * address comes from a string resource, and the status bar is tinted with the primary colour
 * before the layout is set.
 */
package vn.galvalix.vtvgo.presenter

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import vn.galvalix.vtvgo.R

class AboutActivity : AppCompatActivity() {
    private fun onCancelClick(view: View){
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        var statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        window.statusBarColor = statusBarColor

        setContentView(R.layout.activity_detail)

        val imvCancel: ImageView = findViewById(R.id.imv_cancel)
        val wvDetail: WebView = findViewById(R.id.wv_detail)

        imvCancel.setOnClickListener{ onCancelClick(it)}

        wvDetail.overScrollMode = WebView.OVER_SCROLL_NEVER
        // A plain WebViewClient keeps links loading inside this WebView instead of handing them to
        // an outside browser.
        wvDetail.webViewClient = WebViewClient()
        wvDetail.loadUrl(getString(R.string.about_url))

    }
}
