/*
 * Shows the URL handed in by start() in a full-screen WebView with JavaScript on. start() is the
 * only shown writer of the private extra. The activity finishes right away when the extra is
 * absent.
 */
package pl.quamerio.push.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Shows the URL of a web-view action when no Custom Tabs browser is installed.
 */
class WebviewActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a WebViewClient set, links the page follows load inside this WebView instead of
        // being passed to another app.
        val webView = WebView(this).apply {
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
        }
        setContentView(webView)
        // No URL means nothing to show, so the activity closes instead of staying blank.
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) } ?: finish()
    }

    companion object {
        private const val EXTRA_URL = "pl.quamerio.push.web.extra-url"

        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, WebviewActivity::class.java).apply {
                // NEW_TASK lets start() be called from a non-activity context, such as a service
                // or receiver.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra(EXTRA_URL, url)
            })
        }
    }
}
