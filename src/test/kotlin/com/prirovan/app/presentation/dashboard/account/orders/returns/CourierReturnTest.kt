package com.prirovan.app.presentation.dashboard.account.orders.returns

import app.cart.AddToCartUseCase
import app.network3.StoreApi
import app.user.address.ShippingAddressAdder
import com.prirovan.app.placeOrder
import com.prirovan.app.runUntil
import com.prirovan.app.scrollDown
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.type
import com.prirovan.core.data.CoreCustomerShippingAddress
import com.prirovan.core.data.CorePhoneNumber
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
 * From the start: a courier return of a cash-paid order takes a pickup day, a pickup address and the refund bank
 * account, and the back end accepts it (it refuses a courier return without them).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1280dp")
class CourierReturnTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun courierReturnTakesDateAddressAndBankAccount() {
        val main = startToDashboard()
        val koin = GlobalContext.get()
        signUp()
        runBlocking { GlobalContext.get().get<AddToCartUseCase>().addProduct(1003, 1, "1003-39") }
        val orderId = placeOrder("cashondelivery")
        val pickup = CoreCustomerShippingAddress("Ela", "Lis", CorePhoneNumber("+48", "500000001"), "Polna", "2", null, "00-002", null, null, "Warszawa", null)
        backend.shop.setOrderStatus(orderId, "received")
        tap(main, "accountButton")
        // The account tab loads the customer, to whom the pickup address is added (on the main thread, which a try
        // waiting for it blocks: each try gives up after 3 s and runUntil lets the main thread run).
        var failure: Throwable? = null
        assertNotNull(failure.toString(), runUntil {
            runCatching { runBlocking { withTimeout(3_000) { koin.get<ShippingAddressAdder>().addShippingAddress(pickup) } } }.onFailure { failure = it }.getOrNull()
        })
        tap(main, "ordersAndReturnsButton")
        tapText(main, runUntil { shownTexts(main).firstOrNull { orderId in it } }!!)
        scrollDown(main, "orderDetailsList")
        tap(main, "returnButton")
        tapText(main, "Linen dress")
        tapText(main, "Wrong size")
        tapText(main, "Proceed")
        tapText(main, "Courier pickup")
        // The one pickup day the back end offers, shown with its weekday.
        tapText(main, runUntil { shownTexts(main).firstOrNull { it.endsWith(")") } }!!)
        tapText(main, "Ela Lis")
        type(main, "firstAndLastNameInput", "Ola Kot")
        type(main, "accountNumberInput", "61109010140000071219812874")
        tap(main, "confirmButton")
        tapText(main, "Order return create return")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Courier step title" in it } })
        assertEquals(1, runBlocking { koin.get<StoreApi>().getReturns(10, 0) }.returns.size)
    }
}
