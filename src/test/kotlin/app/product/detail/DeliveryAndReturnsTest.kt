/*
 * Reaches the product page and taps its delivery and returns button. It then checks the two
 * section titles and the HTML handed to the screen's two WebViews. webViews walks the view tree
 * depth-first to collect them.
 */
package app.product.detail

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.scrollDown
import com.prirovan.app.tap
import com.prirovan.app.tapText
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the start: the product page opens its delivery and returns screen, which shows the back end's texts. */
@RunWith(RobolectricTestRunner::class)
class DeliveryAndReturnsTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun productPageShowsDeliveryAndReturns() {
        val main = startToDashboard()
        tap(main, "categoriesButton")
        tapText(main, "Dresses")
        tapText(main, "Linen dress")
        scrollDown(main, "productDetails")
        tap(main, "shippingAndReturnsButton")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Delivery title" in it && "Returns title" in it } })
        // lastLoadDataWithBaseURL records what was passed to loadDataWithBaseURL. WebViews with
        // nothing loaded yet are skipped, and polling goes on until both have data.
        val pages = runUntil { webViews(main.window.decorView).mapNotNull { shadowOf(it).lastLoadDataWithBaseURL?.data }.takeIf { it.size == 2 } }
        // The order follows the tree walk: the delivery text must be in the first WebView and the
        // returns text in the second.
        assertNotNull(pages.toString(), pages?.takeIf { "Delivery in 2 days." in it[0] && "Returns within 30 days." in it[1] })
    }

    /**
     * Children are visited in index order, so WebViews come out in layout order. A WebView's own
     * children are not searched, because the WebView branch matches before the ViewGroup branch.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
