package payment.payugooglepaypbl

import app.cart.AddToCartUseCase
import com.payu.android.front.sdk.payment_library_google_pay_module.service.GooglePayService
import com.prirovan.app.placeOrderPaidBy
import com.prirovan.app.runPaymentScreen
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.typeGdanskAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * From the start: Google Pay through PayU, offered once the device says it is ready, hands the app a card token,
 * which the app sends to the back end with the order payment; once paid, the success screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1280dp")
class GooglePayTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
        GooglePayService.available = false
        GooglePayService.token = null
    }

    @Test
    fun googlePayTokenPaysTheOrder() {
        val main = startToDashboard()
        signUp()
        runBlocking { GlobalContext.get().get<AddToCartUseCase>().addProduct(1001, 1, "1001-M") }
        // Google Pay is on for the shop's PayU POS, and this device is ready to pay with it.
        backend.payByLinks = backend.payByLinks.map { if (it.first == "ap") it.copy(third = "ENABLED") else it }
        GooglePayService.available = true
        tap(main, "cartButton")
        tap(main, "checkoutButton")
        // The device's Google Pay readiness is asked on a screen of its own while the payment methods load.
        runPaymentScreen(main, "PayuGooglePayPblAvailabilityActivity")
        tap(main, "checkoutPlaceOrderButton")
        tapText(main, "Courier")
        typeGdanskAddress(main)
        tap(main, "checkoutPlaceOrderButton")
        // Google Pay stands beside PayU's other methods, not among its pay-by-links.
        placeOrderPaidBy(main, "Payu google pay pbl")
        // Google Pay's sheet hands back the card's token; PayU then reports the payment to the back end.
        GooglePayService.token = "gp-token-1"
        runPaymentScreen(main, "PayuGooglePayPblTokenActivity", "StandInGooglePayActivity")
        val order = runUntil { backend.paymentOrders.values.singleOrNull()?.takeIf { it.paymentMethod == "lpp_newpayu" } }!!
        backend.setPaymentStatus(order.id, "capture")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Checkout success title" in it } })
        assertEquals(mapOf("type" to "PBL", "value" to "ap", "authorizationCode" to "gp-token-1"), backend.paymentDataOf[order.id]?.get("lpp_newpayu"))
    }
}
