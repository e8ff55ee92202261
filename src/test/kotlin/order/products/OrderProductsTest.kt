package order.products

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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** P10.3 from the start: the orders list opens an order, whose products sheet lists what was ordered. */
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
        val orderId = placeOrder()
        tap(main, "accountButton")
        tap(main, "ordersAndReturnsButton")
        tapText(main, runUntil { shownTexts(main).firstOrNull { orderId in it } }!!)
        // The status steps come first: the products' gallery shows once the details scroll down.
        scrollDown(main, "orderDetailsList")
        tapText(main, "See all button")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Linen dress" in it && "Size: M" in it } })
    }
}
