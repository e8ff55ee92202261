package order.products

import app.cart.AddToCartUseCase
import com.prirovan.app.placeOrder
import com.prirovan.app.runUntil
import com.prirovan.app.scrollDown
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import org.junit.After
import org.junit.Assert.assertNotNull
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the start: the orders list opens an order, whose shortened box and products sheet list what was ordered. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1280dp")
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
        signUp()
        // An order of two products, one of which the warehouse could not send (shortened).
        runBlocking { GlobalContext.get().get<AddToCartUseCase>().addProduct(1003, 1, "1003-39") }
        val orderId = placeOrder()
        backend.shop.shortenOrderItem(orderId, "1003-39")
        tap(main, "accountButton")
        tap(main, "ordersAndReturnsButton")
        tapText(main, runUntil { shownTexts(main).firstOrNull { orderId in it } }!!)
        // The status steps come first: the shortened box and the products' gallery show once the details scroll down.
        scrollDown(main, "orderDetailsList")
        tapText(main, "Shortened box title")
        assertNotNull(shownTexts(main).toString(), runUntil {
            shownTexts(main).takeIf { "Cart products sheet title" in it && "Leather sneakers" in it }
        })
        @Suppress("DEPRECATION") main.onBackPressed()
        tapText(main, "See all button")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Linen dress" in it && "Size: M" in it } })
    }
}
