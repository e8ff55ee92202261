package payment.cashondelivery

import com.prirovan.app.newCustomerCheckoutByCourier
import com.prirovan.app.placeOrderPaidBy
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import app.network3.StoreApi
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

/** P9.15 from the start: an order paid cash on delivery is placed with that method and ends on the success screen, with nothing to pay online. */
@RunWith(RobolectricTestRunner::class)
class CashOnDeliveryTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun cashOnDeliveryOrderIsPlaced() {
        val main = startToDashboard()
        newCustomerCheckoutByCourier(main)
        placeOrderPaidBy(main, "Cash on delivery")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Checkout success title" in it } })
        val order = backend.paymentOrders.values.single()
        assertEquals(backend.requestLog.toString(), "cashondelivery", backend.shop.orderDetailsOf(order.id, "PLN")?.let { (it["order"] as Map<*, *>)["paymentMethod"] })
        assertTrue(backend.requestLog.toString(), "POST /orders/${order.id}/payment" !in backend.requestLog)
        // Cash on delivery is paid to the courier: the order names it and offers no payment.
        val details = runBlocking { GlobalContext.get().get<StoreApi>().getOrderDetails(order.id) }
        assertEquals("Cash on delivery", details.order.paymentMethodTitle)
        assertTrue(details.availableOptions.toString(), details.availableOptions.none { it.type == "PAY_ORDER" })
    }
}
