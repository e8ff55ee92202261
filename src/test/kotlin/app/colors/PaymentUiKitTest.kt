package app.colors

import com.prirovan.app.newCustomerCheckoutByCourier
import com.prirovan.app.placeOrderPaidBy
import com.prirovan.app.runPaymentScreen
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tapText
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * From the start: PayPal checkout's input section offers to save the account; a payment screen
 * drawn with the payment UI kit (the pay-later view's buttons in the app's design) takes the customer's cancel (its
 * link button), which ends on the checkout error screen with no payment created.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1280dp")
class PaymentUiKitTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun cancelLinkOfThePaymentScreen() {
        val main = startToDashboard()
        newCustomerCheckoutByCourier(main, shirts = 3)
        // PayPal checkout's input section (the UI kit's text, checkbox and link): the choice to save the account.
        tapText(main, "Paypal")
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Paypal save data info" in it && "Paypal more info" in it } })
        tapText(main, "PayPal")
        placeOrderPaidBy(main, "Klarna")
        runPaymentScreen(main, "IxveNexActivity") { tapText(it, "Cancel") }

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Checkout error title" in it } })
        val order = backend.paymentOrders.values.single()
        assertTrue(backend.requestLog.toString(), "POST /orders/${order.id}/payment" !in backend.requestLog)
    }
}
