package payment.braintree

import com.braintreepayments.api.PayPalClient
import com.prirovan.app.newCustomerCheckoutByCourier
import com.prirovan.app.placeOrderPaidBy
import com.prirovan.app.runPaymentScreen
import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * From the start: placing the order asks for the PayPal terms first; once they are accepted PayPal checkout opens
 * with the client token of the order's payment session; the nonce PayPal hands back goes to the back end with the order
 * payment, and the success screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1280dp")
class PayPalCheckoutTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
        PayPalClient.nonce = null
    }

    @Test
    fun payPalNoncePaysTheOrder() {
        val main = startToDashboard()
        newCustomerCheckoutByCourier(main)
        placeOrderPaidBy(main, "Paypal")
        assertNotNull(shownTestTags(main).toString(), runUntil { shownTestTags(main).takeIf { "paypalTermsAcceptButton" in it } })
        assertTrue(backend.paymentOrders.isEmpty())
        tap(main, "paypalTermsAcceptButton")
        // The customer approves the payment on PayPal's page, which hands the app the account's nonce.
        PayPalClient.nonce = "paypal-nonce-1"
        runPaymentScreen(main, "BraintreePaypalCheckoutPaymentActivity")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Checkout success title" in it } })
        val order = backend.paymentOrders.values.single()
        assertTrue(backend.requestLog.toString(), "GET /payments/session/lpp_braintree_paypal/${order.id}" in backend.requestLog)
        assertEquals(mapOf("token" to "paypal-nonce-1", "flow" to "checkout"), backend.paymentDataOf[order.id]?.get("lpp_braintree_paypal"))
    }
}
