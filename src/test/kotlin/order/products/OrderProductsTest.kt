package order.products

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
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** P10.3 from the start: the orders list opens an order, whose products sheet lists what was ordered. */
@RunWith(RobolectricTestRunner::class)
class OrderProductsTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun orderDetailsShowTheProducts() {
        val main = startToDashboard()
        val koin = GlobalContext.get()
        signUp()
        val orderId = runBlocking {
            koin.get<AddToCartUseCase>().addProduct(1001, 1, "1001-M")
            val address = CoreApiAddressRequest(isPrivate = true, firstName = "Ola", lastName = "Kot", street = "Prosta",
                streetNumber = "1", postcode = "00-001", city = "Warszawa", phoneNumber = "500000000")
            koin.get<StoreApi>().placeOrder(CoreApiCheckoutRequest("dpdmetacouriermethod", "cod", CoreApiCustomerSingleAddressesRequest(address, address)))
            koin.get<OrderListApi>().getOrderTeasers().single().orderId
        }
        tap(main, "accountButton")
        tap(main, "ordersAndReturnsButton")
        tapText(main, runUntil { shownTexts(main).firstOrNull { orderId in it } }!!)
        // The status steps come first: the products' gallery shows once the details scroll down.
        scrollDown(main, "orderDetailsList")
        tapText(main, "See all button")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Cotton T-shirt" in it && "Size: M" in it } })
    }
}
