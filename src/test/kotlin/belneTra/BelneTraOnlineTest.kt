/*
 * Drives a deferred-payment order from the dashboard against the stub back end: a new customer
 * with one item in the cart checks out by courier, picks the provider and places the order, which
 * starts its payment activity. Inside runPaymentScreen the test reads the URL that activity's web
 * view loaded, fetches that page from the stub over HTTP and passes the page's continue link to
 * the web view client as a tap. It then expects the success screen and exactly one payment order
 * carrying the provider's method.
 */
package belneTra

import app.cart.AddToCartUseCase
import com.prirovan.app.checkoutByCourier
import com.prirovan.app.linkTapRequest
import com.prirovan.app.runPaymentScreen
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.webViewIn
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * P9.13 from the start: the deferred-payment provider's web checkout opens in the payment web view on the page the back
 * end gave for the order's payment; the customer goes on there (its continue link) and the success screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class BelneTraOnlineTest {
    /**
     * Started when the test instance is built, so the back end is listening before
     * startToDashboard runs; stop() ends it and Koin after each test.
     */
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun paidOnTheProvidersWebCheckout() {
        val main = startToDashboard()
        signUp()
        // Fills the cart through the app's own use case rather than its product screens.
        runBlocking { GlobalContext.get().get<AddToCartUseCase>().addProduct(1001, 1, "1001-M") }
        checkoutByCourier(main)
        tapText(main, "Belne tra")
        tap(main, "checkoutAcceptTermsCheckbox")
        tap(main, "checkoutPlaceOrderButton")
        runPaymentScreen(main, "BelneTraPaymentActivity") { screen ->
            val web = runUntil { webViewIn(screen.window.decorView)?.takeIf { shadowOf(it).lastLoadedUrl != null } }!!
            val page = shadowOf(web).lastLoadedUrl
            // single() fails unless the stub holds exactly one payment order, so the loaded page
            // must belong to that order.
            assertTrue(page, page.endsWith("belnetra/pay/${backend.paymentOrders.values.single().id}"))
            // Reads the page the stub serves and takes the continue link's href by regex.
            val next = Regex("id=\"continue\" href=\"([^\"]+)\"").find(URL(page).readText())!!.groupValues[1]
            // The assertion requires the client to take over the link instead of letting the web
            // view load it.
            assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, linkTapRequest(next)))
        }

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Checkout success title" in it } })
        val order = backend.paymentOrders.values.single()
        // The placed order records the provider's payment method code.
        assertEquals("lpp_belnetra", order.paymentMethod)
    }
}
