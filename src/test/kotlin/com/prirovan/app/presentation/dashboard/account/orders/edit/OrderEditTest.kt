package com.prirovan.app.presentation.dashboard.account.orders.edit

import app.cart.AddToCartUseCase
import app.network3.StoreApi
import app.returns.OrderListApi
import com.prirovan.app.runUntil
import com.prirovan.app.scrollDown
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.core.data.net.CoreApiAddressRequest
import com.prirovan.core.data.net.CoreApiCheckoutRequest
import com.prirovan.core.data.net.CoreApiCustomerSingleAddressesRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** P10.6 from the start: an unpaid order's pay action opens the order edit screen, where another payment method is chosen and sent. */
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
        val koin = GlobalContext.get()
        signUp()
        val orderId = runBlocking {
            koin.get<AddToCartUseCase>().addProduct(1001, 1, "1001-M")
            val address = CoreApiAddressRequest(isPrivate = true, firstName = "Ola", lastName = "Kot", street = "Prosta",
                streetNumber = "1", postcode = "00-001", city = "Warszawa", phoneNumber = "500000000")
            koin.get<StoreApi>().placeOrder(CoreApiCheckoutRequest("dpdmetacouriermethod", "payu", CoreApiCustomerSingleAddressesRequest(address, address)))
            koin.get<OrderListApi>().getOrderTeasers().single().orderId
        }
        tap(main, "accountButton")
        tap(main, "ordersAndReturnsButton")
        tapText(main, runUntil { shownTexts(main).firstOrNull { orderId in it } }!!)
        scrollDown(main, "orderDetailsList")
        tap(main, "orderAction_PAY_ORDER")
        tap(main, "checkoutPlaceOrderButton")
        tapText(main, "Cash on delivery")
        tap(main, "checkoutPlaceOrderButton")

        assertNotNull(backend.requestLog.toString(), runUntil { "POST /orders/$orderId/payment".takeIf { it in backend.requestLog } })
        assertEquals("cashondelivery", backend.paymentOrders.getValue(orderId).paymentMethod)
    }
}
