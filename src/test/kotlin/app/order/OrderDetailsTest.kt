/*
 * Walks from the dashboard to a new, unpaid order's details screen and checks what it shows. First
 * it takes the texts and tags at the top, then scrolls the details list and takes them again. The
 * two captures are merged, because rows near the top may leave the screen after the scroll.
 */
package app.order

import app.cart.AddToCartUseCase
import com.prirovan.app.placeOrder
import com.prirovan.app.runUntil
import com.prirovan.app.scrollDown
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

/** From the start: a new, unpaid order's details show its status steps, delivery, payment and the actions its state allows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1280dp")
class OrderDetailsTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun orderDetailsShowStatusInfoAndActions() {
        val main = startToDashboard()
        signUp()
        // A product goes into the cart so that placeOrder has something to order, paid by the
        // given method.
        runBlocking { GlobalContext.get().get<AddToCartUseCase>().addProduct(1003, 1, "1003-39") }
        val orderId = placeOrder("lpp_newpayu")
        tap(main, "accountButton")
        tap(main, "ordersAndReturnsButton")
        // Opens the first shown text containing the order id; !! fails the test if none appears.
        tapText(main, runUntil { shownTexts(main).firstOrNull { orderId in it } }!!)

        val texts = runUntil { shownTexts(main).takeIf { "Placed" in it } }
        assertNotNull(shownTexts(main).toString(), texts)
        // The filter keeps the labels in their shown order, so this checks the steps' order as
        // well as their presence.
        assertEquals(listOf("Placed", "Sent", "Delivered"), texts!!.filter { it in setOf("Placed", "Sent", "Delivered") })
        // An unpaid order: its status card offers the payment; delivery, payment, invoice and cancel follow below.
        val top = runUntil { shownTestTags(main).takeIf { "finishPaymentButton" in it } }
        assertNotNull(shownTestTags(main).toString(), top)
        // Captured before scrolling, since the scroll can take these rows off screen.
        val topTexts = shownTexts(main)
        scrollDown(main, "orderDetailsList")
        val bottom = runUntil { shownTestTags(main).takeIf { "cancelOrderButton" in it } }
        assertNotNull(shownTestTags(main).toString(), bottom)
        val shown = topTexts + shownTexts(main)
        assertTrue(shown.toString(), "Courier" in shown && "PayU" in shown)
        // An order that is still new offers an invoice but not "order again".
        assertTrue((top!! + bottom!!).toString(), "invoiceButton" in top + bottom && "orderAgainButton" !in top + bottom)
    }
}
