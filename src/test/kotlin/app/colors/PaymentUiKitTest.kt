package app.colors

import app.cart.AddToCartUseCase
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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * P9.16 from the start: PayPal checkout's input section offers to save the account; a payment screen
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
        signUp()
        runBlocking { repeat(3) { GlobalContext.get().get<AddToCartUseCase>().addProduct(1001, 1, "1001-M") } }
        checkoutByCourier(main)
        // PayPal checkout's input section (the UI kit's text, checkbox and link): the choice to save the account.
        tapText(main, "Paypal")
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Paypal save data info" in it && "Paypal more info" in it } })
        tapText(main, "PayPal")
        tapText(main, "Klarna")
        tap(main, "checkoutAcceptTermsCheckbox")
        tap(main, "checkoutPlaceOrderButton")
        runPaymentScreen(main, "IxveNexActivity") { tapText(it, "Cancel") }

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Checkout error title" in it } })
        val order = backend.paymentOrders.values.single()
        assertTrue(backend.requestLog.toString(), "POST /orders/${order.id}/payment" !in backend.requestLog)
    }
}
