/*
 * Shows a web page chosen by the caller, with a close button that finishes the activity. The
 * caller may pass "url" and "title" string extras, which are read before the layout is set. The
 * title replaces the header text only when present. The URL decides what the WebView loads, and a
 * default policy page is used when it is null or empty.
 */
package vn.galvalix.vtvgo.presenter

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import vn.galvalix.vtvgo.R

class PolicyActivity : AppCompatActivity() {

    private var url: String? = null
    private var title: String? = null

    private fun onCancelClick(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = intent.extras?.getString("url")
        title = intent.extras?.getString("title")
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        setContentView(R.layout.activity_law)

        val imvCancel = findViewById<ImageView>(R.id.imv_cancel)
        val wvDetail = findViewById<WebView>(R.id.wv_detail)
        val tvTitle = findViewById<TextView>(R.id.tvtitle)
        // Without a title extra, the header keeps the text the layout gives it.
        if (title != null) tvTitle.text = title
        imvCancel.setOnClickListener { onCancelClick(it) }
        wvDetail.webViewClient = WebViewClient()
        // Fall back to the default policy page when no URL was passed in
        if (url.isNullOrEmpty())
            wvDetail.loadUrl(getString(R.string.policy_url))
        else
            wvDetail.loadUrl(url!!)
    }
}
