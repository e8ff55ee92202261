/*
 * Reaches checkout as a new customer paying by courier, places the order with cash on delivery,
 * and checks both the backend and the order details screen. The stub backend must hold exactly one
 * order and have logged no payment request for it. The order's details, opened from the orders
 * list, must show the method and courier delivery with no finishPaymentButton.
 */
package payment.cashondelivery

import com.prirovan.app.newCustomerCheckoutByCourier
import com.prirovan.app.placeOrderPaidBy
import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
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
 * From the start: an order paid cash on delivery ends on the success screen without an online payment, and its
 * details show that method and offer no payment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1280dp")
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
        // single fails if no order or more than one order was created.
        val order = backend.paymentOrders.values.single()
        assertTrue(backend.requestLog.toString(), backend.requestLog.none { it.startsWith("POST /orders/${order.id}/payment") })
        tapText(main, "Back to dashboard")
        tap(main, "accountButton")
        tap(main, "ordersAndReturnsButton")
        // The order's row is found by the order id within the shown texts, because its full label
        // is not known ahead.
        tapText(main, runUntil { shownTexts(main).firstOrNull { order.id in it } }!!)
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Cash on delivery" in it && "Courier" in it } })
        assertTrue(shownTestTags(main).toString(), "finishPaymentButton" !in shownTestTags(main))
    }
}
