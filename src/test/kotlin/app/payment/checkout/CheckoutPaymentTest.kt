package app.payment.checkout

import com.prirovan.app.newCustomerCheckoutByCourier
import com.prirovan.app.placeOrderPaidBy
import com.prirovan.app.runPaymentScreen
import com.prirovan.app.runUntil
import com.prirovan.app.scrollDown
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import org.junit.After
import stub.backend.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * From the start: the checkout's payment-method sheet lists the cart's methods (one out of its amount range
 * unavailable), the chosen card payment is created on the back end and opens PayU, whose cancel ends on the error screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1280dp")
class CheckoutPaymentTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun cardPaymentIsCreatedAndItsCancelShown() {
        // Klarna is offered from 200,00 PLN, above this cart's value (144,98 PLN with delivery).
        backend.paymentMethodOffers = backend.paymentMethodOffers.map { if (it.method == "lpp_klarna") StubBackend.PaymentMethodOffer(it.method, it.title, 200.0, 10000.0) else it }
        val main = startToDashboard()
        newCustomerCheckoutByCourier(main)
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Cash on delivery" in it } })
        // The method out of its amount range is listed last: the list is scrolled to it, then the sheet opened anew at its top.
        scrollDown(main, "paymentMethodsList")
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Amount from 200,00PLN to 10000,00PLN" in it } })
        @Suppress("DEPRECATION") main.onBackPressed()
        tap(main, "checkoutPlaceOrderButton")
        placeOrderPaidBy(main, "Payu card pbl")
        runPaymentScreen(main, "PayuPaymentActivity", "StandInWebPaymentActivity")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Checkout error title" in it } })
        val order = backend.paymentOrders.values.single()
        assertTrue(backend.requestLog.toString(), "POST /orders/${order.id}/payment" in backend.requestLog)
        assertEquals("lpp_newpayu", order.paymentMethod)
    }
}
