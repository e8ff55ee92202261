package app.webview2

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.core.DeepLinkHandler
import com.prirovan.app.runUntil
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the start: the legal menu's terms open in the app's HTML web view, which loads the market's terms text. */
@RunWith(RobolectricTestRunner::class)
class HtmlWebViewTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun termsShowInTheWebView() {
        val main = startToDashboard()
        tap(main, "accountButton")
        tap(main, "legalInformationButton")
        tap(main, "termsAndConditionsButton")

        val page = runUntil { webViews(main.window.decorView).firstNotNullOfOrNull { shadowOf(it).lastLoadDataWithBaseURL?.data } }
        assertNotNull(backend.requestLog.toString(), page?.takeIf { "Terms of the Polska shop" in it })

        // A product link touched in a web view, with a query after its path, opens that product.
        var sku: String? = null
        DeepLinkHandler.handleDeepLink(Uri.parse("https://www.shop.example/pl/pl/linen-dress-AB123-00X?utm_source=mail"), { sku = it }, null, null)
        assertEquals("AB123-00X", sku)
    }
}
