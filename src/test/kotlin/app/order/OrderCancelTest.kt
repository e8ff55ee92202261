/*
 * Places an order by calling Koin-resolved use cases and APIs directly rather than through the
 * screens. It then cancels the order twice through CancelOrderViewModel and checks the orders list
 * under a filter through OrdersViewModel. Every view-model result is awaited by idling the main
 * looper until a state or event arrives.
 */
package app.order

import com.prirovan.app.idleUntil
import com.prirovan.app.startStubBackend
import app.cart.AddToCartUseCase
import app.network3.StoreApi
import app.returns.OrderListApi
import com.prirovan.app.presentation.dashboard.account.orders.OrdersFilter
import com.prirovan.app.presentation.dashboard.account.orders.OrdersState2
import com.prirovan.app.presentation.dashboard.account.orders.OrdersViewModel
import com.prirovan.core.data.net.CoreApiAddressRequest
import com.prirovan.core.data.net.CoreApiCheckoutRequest
import com.prirovan.core.data.net.CoreApiCustomerSingleAddressesRequest
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** A placed order is listed and can be cancelled once, while it is new. */
@RunWith(RobolectricTestRunner::class)
class OrderCancelTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun placedOrderIsListedAndCancelledOnce() = runBlocking {
        val koin = GlobalContext.get()
        // The cart gets a product before the checkout request is sent.
        koin.get<AddToCartUseCase>().addProduct(1001, 1, "1001-M")
        // The same address object serves as both addresses in the checkout request.
        val address = CoreApiAddressRequest(isPrivate = true, firstName = "Ala", lastName = "Kot", street = "Prosta",
            streetNumber = "1", postcode = "00-001", city = "Warszawa", phoneNumber = "500000000")
        koin.get<StoreApi>().placeOrder(CoreApiCheckoutRequest("dpdmetacouriermethod", "cod", CoreApiCustomerSingleAddressesRequest(address, address)))
        // single() throws unless exactly one teaser is listed, so this also checks that one order
        // was placed.
        val orderId = koin.get<OrderListApi>().getOrderTeasers().single().orderId

        assertTrue(cancel(orderId) is CancelOrderViewModel.CancelResult.Success)
        // The order is no longer new after the first cancel, so the second must fail.
        assertTrue(cancel(orderId) is CancelOrderViewModel.CancelResult.Failure)
        // Cancelling keeps the order in the list; there is still exactly one teaser.
        assertEquals(1, koin.get<OrderListApi>().getOrderTeasers().size)

        // A list reloaded (as on each return to the orders screen) keeps the filter picked, and lists only its orders.
        val orders = koin.get<OrdersViewModel>()
        orders.setFilter(OrdersFilter.STATIONARY)
        idleUntil { orders.state.value is OrdersState2.Loaded }
        // Kept by reference so the wait after the refresh can tell a new state from this one.
        val filtered = orders.state.value
        orders.refreshOrdersAndReturns()
        // The identity check (!==) makes the wait end only on a Loaded state produced by the
        // refresh, not on the earlier one.
        idleUntil { orders.state.value.let { it is OrdersState2.Loaded && it !== filtered } }
        val listed = orders.state.value as OrdersState2.Loaded
        assertEquals(OrdersFilter.STATIONARY, listed.filter)
        // The placed order is not among the STATIONARY ones, so an empty list shows that the kept
        // filter was applied.
        assertEquals(emptyList<Any>(), listed.orders)
    }

    private fun cancel(orderId: String): CancelOrderViewModel.CancelResult {
        val viewModel = GlobalContext.get().get<CancelOrderViewModel> { parametersOf(orderId) }
        // Undispatched on Unconfined, the collector is already waiting on events when cancelOrder
        // runs, so an event emitted during that call is not missed.
        val result = GlobalScope.async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { viewModel.events.first() }
        viewModel.cancelOrder()
        // Idling lets the main-looper work finish, so the following await returns the completed
        // result at once.
        idleUntil { result.isCompleted }
        return runBlocking { result.await() }
    }
}
