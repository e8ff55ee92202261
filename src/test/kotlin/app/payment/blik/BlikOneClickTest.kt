package app.payment.blik

import app.cart.AddToCartUseCase
import com.prirovan.app.newCustomerCheckoutByCourier
import com.prirovan.app.placeOrderPaidBy
import com.prirovan.app.runPaymentScreen
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.type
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
 * From the start: the first BLIK one-click payment takes a code from the banking app, after which the bank keeps
 * a token for the customer; the next order is paid with that saved token (no code), offered under BLIK one-click.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1280dp")
class BlikOneClickTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun firstCodeThenSavedToken() {
        val main = startToDashboard()
        newCustomerCheckoutByCourier(main)
        tapText(main, "Blik one click code")
        type(main, "BlikInput", "777123")
        tap(main, "checkoutAcceptTermsCheckbox")
        tap(main, "checkoutPlaceOrderButton")
        val first = runUntil { backend.paymentOrders.values.singleOrNull()?.takeIf { it.paymentMethod != null } }!!
        assertEquals(mapOf("code" to "777123"), backend.paymentDataOf[first.id]?.get("lpp_newpayu_blikoneclick"))
        backend.setPaymentStatus(first.id, "capture")
        runPaymentScreen(main, "WaitForPaymentActivity")
        tapText(main, "Back to dashboard")

        // The next order: BLIK one-click now holds the code option and the saved token.
        runBlocking { GlobalContext.get().get<AddToCartUseCase>().addProduct(1001, 1, "1001-M") }
        tap(main, "cartButton")
        tap(main, "checkoutButton")
        // The last method (BLIK by code) comes chosen; a tap on it opens the methods again.
        tapText(main, "BLIK")
        tapText(main, "Blik one click provider")
        placeOrderPaidBy(main, "Blik one click token • BANK APP")
        val second = runUntil { backend.paymentOrders.values.singleOrNull { it.id != first.id && it.paymentMethod != null } }!!
        val token = backend.blikTokens.values.single().entries.single()
        assertEquals(mapOf("token" to token.key, "appKey" to token.value), backend.paymentDataOf[second.id]?.get("lpp_newpayu_blikoneclick"))
        backend.setPaymentStatus(second.id, "capture")
        runPaymentScreen(main, "WaitForPaymentActivity")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Checkout success title" in it } })
    }
}
