package payment.payugooglepaypbl

import app.cart.AddToCartUseCase
import com.payu.android.front.sdk.payment_library_google_pay_module.service.GooglePayService
import com.prirovan.app.checkoutByCourier
import com.prirovan.app.runPaymentScreen
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * P9.9 from the start: Google Pay, offered among PayU's pay-by-links once the device says it is ready, hands the app a
 * card token, which the app sends to the back end with the order payment; once paid, the success screen shows.
 */
@RunWith(RobolectricTestRunner::class)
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
        GooglePayService.available = true
        checkoutByCourier(main)
        // The device's Google Pay readiness is asked on a screen of its own while PayU's methods load.
        runPaymentScreen(main, "PayuGooglePayPblAvailabilityActivity")
        tapText(main, "Payu provider")
        tapText(main, "Google Pay")
        tap(main, "checkoutAcceptTermsCheckbox")
        tap(main, "checkoutPlaceOrderButton")
        // Google Pay's sheet hands back the card's token; PayU then reports the payment to the back end.
        GooglePayService.token = "gp-token-1"
        runPaymentScreen(main, "PayuGooglePayPblTokenActivity", "StandInGooglePayActivity")
        val order = runUntil { backend.paymentOrders.values.singleOrNull()?.takeIf { it.paymentMethod == "lpp_newpayu" } }!!
        backend.setPaymentStatus(order.id, "capture")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Checkout success title" in it } })
        assertEquals(mapOf("type" to "PBL", "value" to "ap", "authorizationCode" to "gp-token-1"), backend.paymentDataOf[order.id]?.get("lpp_newpayu"))
    }
}
