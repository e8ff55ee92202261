/*
 * Reaches the payment choice through the shared newCustomerCheckoutByCourier helper, pays cash on
 * delivery and accepts the terms. After placing the order, it leaves the success screen and checks
 * that the dashboard is what shows.
 */
package app.checkout3

import com.prirovan.app.newCustomerCheckoutByCourier
import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.shownTexts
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

/** From the start: after an order placed from the cart tab, the success screen's "Back to dashboard" shows the dashboard. */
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
        newCustomerCheckoutByCourier(main)
        tapText(main, "Cash on delivery")
        // The terms checkbox is ticked before "Place order" is tapped.
        tap(main, "checkoutAcceptTermsCheckbox")
        tapText(main, "Place order")
        tapText(main, "Back to dashboard")

        assertNotNull(shownTexts(main).toString(), runUntil {
            // Needs both the dashboardList tag and no success title text, so a dashboard under a
            // success screen still showing does not pass.
            shownTestTags(main).takeIf { "dashboardList" in it && "Checkout success title" !in shownTexts(main) }
        })
    }
}
