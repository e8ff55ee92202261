package app.payment.blik

import com.prirovan.app.newCustomerCheckoutByCourier
import com.prirovan.app.runPaymentScreen
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * From the start: PayU's BLIK pay-by-link (listed on its own among the methods, as the shop offers no BLIK one-click,
 * whose code option would stand in for it) chosen, the code from the banking app typed in the checkout;
 * the back end gets the PayU payment with that code, and once the bank confirms it the waiting screen ends on success.
 */
@RunWith(RobolectricTestRunner::class)
class BlikCodeTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun paidByBlikCode() {
        backend.paymentMethodOffers = backend.paymentMethodOffers.filter { it.method != "lpp_newpayu_blikoneclick" }
        val main = startToDashboard()
        newCustomerCheckoutByCourier(main)
        tapText(main, "Payu blik pbl")
        // The field checks the code as it is typed: six digits, nothing else.
        type(main, "BlikInput", "12a4")
        assertNotNull(runUntil { shownTexts(main).takeIf { "BLIK code incorrect" in it } })
        type(main, "BlikInput", "777123")
        assertNotNull(runUntil { shownTexts(main).takeIf { "BLIK code incorrect" !in it } })
        tap(main, "checkoutAcceptTermsCheckbox")
        tap(main, "checkoutPlaceOrderButton")
        // The payment is created with the code; the customer confirms it in the banking app, which pays the order.
        val order = runUntil { backend.paymentOrders.values.singleOrNull()?.takeIf { backend.blikCodes[it.id] != null } }!!
        assertEquals("lpp_newpayu", order.paymentMethod)
        assertEquals("777123", backend.blikCodes[order.id])
        backend.setPaymentStatus(order.id, "capture")
        runPaymentScreen(main, "WaitForPaymentActivity")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Checkout success title" in it } })
    }
}
