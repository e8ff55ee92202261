/*
 * Places a cash-on-delivery order for one cart product, then leaves the success screen through its
 * back-to-dashboard button. After checkoutByCourier, the test picks the payment, ticks the terms
 * checkbox, places the order and taps the button, in that order. Koin and the back end started for
 * this instance are stopped after each test.
 */
package app.checkout3

import app.cart.AddToCartUseCase
import com.prirovan.app.checkoutByCourier
import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** P8.13 from the start: after an order placed from the cart tab, the success screen's "Back to dashboard" shows the dashboard. */
@RunWith(RobolectricTestRunner::class)
class CheckoutBackToDashboardTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun successScreenLeadsBackToTheDashboard() {
        val main = startToDashboard()
        signUp()
        runBlocking { GlobalContext.get().get<AddToCartUseCase>().addProduct(1001, 1, "1001-M") }
        checkoutByCourier(main)
        tapText(main, "Cash on delivery")
        tap(main, "checkoutAcceptTermsCheckbox")
        tapText(main, "Place order")
        tapText(main, "Back to dashboard")

        assertNotNull(shownTexts(main).toString(), runUntil {
            // The dashboard list tag must be shown and the success title text must be gone. A
            // dashboard tag alone would pass even while the success screen still showed its title.
            shownTestTags(main).takeIf { "dashboardList" in it && "Checkout success title" !in shownTexts(main) }
        })
    }
}
