/*
 * Signs up, places an order paid with payu, opens it from the orders list and starts finishing its
 * payment. It then picks cash on delivery and sends it. The result is checked twice: the payment
 * request in the stub back end's log and the method the back end stored for that order.
 */
package com.prirovan.app.presentation.dashboard.account.orders.edit

import com.prirovan.app.placeOrder
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: an unpaid order's pay action opens the order edit screen, where another payment method is chosen and sent. */
@RunWith(RobolectricTestRunner::class)
class OrderEditTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun unpaidOrderGetsAnotherPaymentMethod() {
        val main = startToDashboard()
        signUp()
        val orderId = placeOrder("payu")
        tap(main, "accountButton")
        tap(main, "ordersAndReturnsButton")
        // Waits for a shown text that contains the order id and taps that exact text; the !! fails
        // the test if none appears.
        tapText(main, runUntil { shownTexts(main).firstOrNull { orderId in it } }!!)
        tap(main, "finishPaymentButton")
        // The first tap opens the method choice and the second, after cash on delivery is picked,
        // sends it.
        tap(main, "checkoutPlaceOrderButton")
        tapText(main, "Cash on delivery")
        tap(main, "checkoutPlaceOrderButton")

        assertNotNull(backend.requestLog.toString(), runUntil { "POST /orders/$orderId/payment".takeIf { it in backend.requestLog } })
        // getValue fails if the back end recorded no payment for this order id.
        assertEquals("cashondelivery", backend.paymentOrders.getValue(orderId).paymentMethod)
    }
}
