/*
 * Sets up a return through StoreApi instead of the screens, then opens it from the returns list
 * and cancels it there. Success is checked at three levels: the cancel request in the stub back
 * end's log, the status the back end reports, and the details screen showing the new state after
 * the cancel sheet closes.
 */
package com.prirovan.app.presentation.dashboard.account.orders.returns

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
import com.prirovan.core.data.net.CoreApiOrderReturnRequest
import com.prirovan.core.data.net.CoreApiOrderReturnRequestItem
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * From the start: a return opened from the returns list shows its details (OrderStatus: its state and number), and its cancel sheet cancels it at the
 * back end, closes and hands the details back a result that shows the return cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class ReturnCancelTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun returnOpenedFromTheListIsCancelled() {
        val main = startToDashboard()
        // StoreApi is taken from Koin after the app has started, so its calls go to the same stub
        // back end as the screens.
        val api = GlobalContext.get().get<StoreApi>()
        signUp()
        val orderId = placeOrder()
        backend.shop.setOrderStatus(orderId, "received")
        // Creates a store return for one unit of the first returnable item with reason "size"; the
        // order must already be received for the item to be listed.
        runBlocking {
            val item = api.getReturnMethods(orderId, null).returnableItems.first()
            api.createReturn(CoreApiOrderReturnRequest("store", orderId, null, null, null, null,
                listOf(CoreApiOrderReturnRequestItem(item.id, 1, "size"))))
        }
        // single() fails unless exactly one return exists; its id is needed both for the list
        // row's text and for the cancel path.
        val returnId = runBlocking { api.getReturns(10, 0) }.returns.single().returnId.toString()
        tap(main, "accountButton")
        tap(main, "ordersAndReturnsButton")
        tap(main, "returnButton")
        // The list row reads "Return number: RMA-" followed by the id, so return 5 shows "RMA-5".
        tapText(main, "Return number: RMA-$returnId")
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Return number title" in it && "Return state pending" in it } })
        // Scrolls the product list so the cancel button is on screen.
        scrollDown(main, "productsList")
        tap(main, "cancelReturnButton")
        tapText(main, "Cancel return confirm")

        assertNotNull(runUntil { backend.requestLog.firstOrNull { it == "PUT /returns/$returnId/cancel" } })
        assertEquals("canceled", runBlocking { api.getReturnDetails(returnId) }.status)
        // The sheet's title gone and the cancelled state shown prove that the details took the
        // sheet's result, not just that the sheet closed.
        val shown = runUntil { shownTexts(main).takeIf { "Cancel return title" !in it && "Return state canceled" in it } }
        assertNotNull(shownTexts(main).toString(), shown)
    }
}
