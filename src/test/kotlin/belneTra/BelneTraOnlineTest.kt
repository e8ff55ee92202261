/*
 * Places a courier order paid by Belne tra and follows it into its payment activity. There the
 * test waits for the web view's page and checks that the page belongs to the single payment order.
 * It reads the page's continue link and hands a tap on it to the view's client, which must claim
 * it. The main activity must then show the success title, and the order must carry lpp_belnetra.
 */
package belneTra

import com.prirovan.app.linkTapRequest
import com.prirovan.app.newCustomerCheckoutByCourier
import com.prirovan.app.placeOrderPaidBy
import com.prirovan.app.runPaymentScreen
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.webViewIn
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the start: the deferred-payment provider's web checkout opens in the payment web view on the page the back
 * end gave for the order's payment; the customer goes on there (its continue link) and the success screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class BelneTraOnlineTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun paidOnTheProvidersWebCheckout() {
        val main = startToDashboard()
        newCustomerCheckoutByCourier(main)
        placeOrderPaidBy(main, "Belne tra")
        runPaymentScreen(main, "BelneTraPaymentActivity") { screen ->
            val web = runUntil { webViewIn(screen.window.decorView)?.takeIf { shadowOf(it).lastLoadedUrl != null } }!!
            val page = shadowOf(web).lastLoadedUrl
            assertTrue(page, page.endsWith("belnetra/pay/${backend.paymentOrders.values.single().id}"))
            // Fetches the page with URL.readText and takes the continue link's href from its HTML;
            // the !! fails the test if there is no such link.
            val next = Regex("id=\"continue\" href=\"([^\"]+)\"").find(URL(page).readText())!!.groupValues[1]
            assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, linkTapRequest(next)))
        }

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Checkout success title" in it } })
        val order = backend.paymentOrders.values.single()
        assertEquals("lpp_belnetra", order.paymentMethod)
    }
}
