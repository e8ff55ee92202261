/*
 * Builds a received order through the stub back end and walks the return flow on screen. The flow
 * picks a product, a reason, the store method and a submit. The outcome is checked on screen, in
 * the request log and through StoreApi. The taller screen setting keeps the flow's buttons within
 * reach of the taps.
 */
package com.prirovan.app.presentation.dashboard.account.orders.returns

import app.cart.AddToCartUseCase
import app.network3.StoreApi
import com.prirovan.app.placeOrder
import com.prirovan.app.runUntil
import com.prirovan.app.scrollDown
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
import org.robolectric.annotation.Config

/**
 * From the start: a received order's return form takes the product and a reason, the store
 * method leads to the summary, whose submit creates the return at the back end and shows the store instructions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1280dp")
class OrderReturnTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun storeReturnIsSubmittedAndItsInstructionsShow() {
        val main = startToDashboard()
        val koin = GlobalContext.get()
        signUp()
        // The cart gets product 1003 in variant 1003-39 before placeOrder, so the order holds the
        // product picked below.
        runBlocking { GlobalContext.get().get<AddToCartUseCase>().addProduct(1003, 1, "1003-39") }
        val orderId = placeOrder()
        // The stub shop marks the order received, the state the return flow starts from.
        backend.shop.setOrderStatus(orderId, "received")
        tap(main, "accountButton")
        tap(main, "ordersAndReturnsButton")
        tapText(main, runUntil { shownTexts(main).firstOrNull { orderId in it } }!!)
        // Scrolls the details list so the return button is on screen before it is tapped by tag.
        scrollDown(main, "orderDetailsList")
        tap(main, "returnButton")
        // Picking a product opens its reason sheet.
        tapText(main, "Linen dress")
        tapText(main, "Wrong size")
        tapText(main, "Proceed")
        tapText(main, "Return in store")
        tapText(main, "Order return create return")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Store first step title" in it } })
        // Exactly one createReturn POST: a repeated submit would log two.
        assertEquals(1, backend.requestLog.count { it == "POST /returns/createReturn" })
        // Read straight from the back end through the app's own StoreApi, the returns list must
        // hold exactly one return.
        assertEquals(1, runBlocking { koin.get<StoreApi>().getReturns(10, 0) }.returns.size)
    }
}
