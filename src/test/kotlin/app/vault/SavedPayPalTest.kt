package app.vault

import app.cart.AddToCartUseCase
import com.prirovan.app.checkoutByCourier
import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * From the start: a PayPal account the back end keeps in the vault for the customer is offered among the payment
 * methods in place of PayPal checkout; its e-mail opens the account's info sheet; placing the order asks for the PayPal terms first, and once they
 * are accepted the order is paid with the saved token, with no PayPal page, and the success screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1280dp")
class SavedPayPalTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun savedPayPalAccountPaysTheOrder() {
        val main = startToDashboard()
        signUp()
        runBlocking { GlobalContext.get().get<AddToCartUseCase>().addProduct(1001, 1, "1001-M") }
        // The customer saved a PayPal account with an earlier PayPal checkout.
        backend.paypalVault["ola@example.com"] = "vault-token-1"
        checkoutByCourier(main)
        // The saved account stands in for PayPal checkout: the sheet lists PayPal once.
        tapText(main, "Paypal")
        tapText(main, "Paypal more info")
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Paypal vault info title" in it && "ola@example.com" in it } })
        @Suppress("DEPRECATION") main.onBackPressed()
        tap(main, "checkoutAcceptTermsCheckbox")
        tap(main, "checkoutPlaceOrderButton")
        assertNotNull(shownTestTags(main).toString(), runUntil { shownTestTags(main).takeIf { "paypalTermsAcceptButton" in it } })
        assertTrue(backend.paymentOrders.isEmpty())
        tap(main, "paypalTermsAcceptButton")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Checkout success title" in it } })
        val order = backend.paymentOrders.values.single()
        assertEquals("lpp_braintree_paypal", order.paymentMethod)
        assertEquals(mapOf("token" to "vault-token-1", "flow" to "vault"), backend.paymentDataOf[order.id]?.get("lpp_braintree_paypal"))
    }
}
