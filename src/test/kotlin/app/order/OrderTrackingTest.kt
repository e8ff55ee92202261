/*
 * Registers a fake browser for https view intents and places an order. It then marks the order
 * sent and its payment captured on the stub back end, taps the track action in the order's
 * details, and checks the exact URL of the first ACTION_VIEW intent started.
 */
package app.order

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import com.prirovan.app.placeOrder
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the start: a sent order's track action opens the carrier's parcel page in the browser. */
@RunWith(RobolectricTestRunner::class)
class OrderTrackingTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun trackActionOpensTheCarrierPage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val browser = ComponentName("com.example.browser", "com.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        // The filter matches only the https scheme, so an https view intent resolves to this
        // browser.
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https") })
        val main = startToDashboard()
        signUp()
        val orderId = placeOrder()
        // Tracking is checked for an order that has been sent.
        backend.shop.setOrderStatus(orderId, "sent")
        // Paid: the status card of an unpaid order offers the payment in place of the tracking.
        backend.setPaymentStatus(orderId, "capture")
        tap(main, "accountButton")
        tap(main, "ordersAndReturnsButton")
        tapText(main, runUntil { shownTexts(main).firstOrNull { orderId in it } }!!)
        // Tapped by this text, as it appears among the shown texts.
        tapText(main, "Track order button")

        // Skips any other started activity and takes the first view intent.
        val opened = runUntil { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        // The URL must be exactly the stub's parcel page for this order's id.
        assertEquals("https://tracking.example.com/parcel/TRK$orderId", opened!!.dataString)
    }
}
