package app.cart

import app.network3.StoreApi
import com.prirovan.app.placeOrder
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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: "order again" on a cancelled order puts its products back into the cart. */
@RunWith(RobolectricTestRunner::class)
class ReorderTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun cancelledOrderIsOrderedAgain() {
        val main = startToDashboard()
        val koin = GlobalContext.get()
        signUp()
        val orderId = placeOrder()
        runBlocking { koin.get<StoreApi>().cancelOrder(orderId) }
        // Paid: the status card of an unpaid order offers the payment in place of the re-order.
        backend.setPaymentStatus(orderId, "capture")
        assertEquals(0, runBlocking { koin.get<GetCartUseCase>().fetchCart() }.items.size)
        tap(main, "accountButton")
        tap(main, "ordersAndReturnsButton")
        tapText(main, runUntil { shownTexts(main).firstOrNull { orderId in it } }!!)
        tap(main, "orderAgainButton")

        assertNotNull(backend.requestLog.toString(), runUntil { backend.requestLog.firstOrNull { it == "POST /cart/fromOrder" } })
        assertEquals(1, runBlocking { koin.get<GetCartUseCase>().fetchCart() }.items.size)
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Linen dress" in it } })

        // The cart opened as its tab: the Account tab brings its own entries (the orders) back.
        tap(main, "accountButton")
        assertNotNull(shownTestTags(main).toString(), runUntil { shownTestTags(main).takeIf { "orderAgainButton" in it && "checkoutButton" !in it } })
    }
}
