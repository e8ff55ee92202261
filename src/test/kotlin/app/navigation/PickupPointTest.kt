/*
 * Drives the app's screens under Robolectric against a stub back end, from the dashboard through
 * the checkout's delivery step to a pickup point picked by name from the list. It then polls the
 * shown texts until the order summary appears. The back end and the Koin context are per test and
 * are torn down after each one.
 */
package app.navigation

import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.toCheckoutDelivery
import com.prirovan.app.typeGdanskAddress
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: a pickup-point delivery opens the points (map, or list), and the point chosen from the list stands in the checkout. */
@RunWith(RobolectricTestRunner::class)
class PickupPointTest {
    /**
     * Made as a field, so each test instance gets its own back end before the test body runs.
     */
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        // The Koin context is global, so it is stopped here and the next test's app can start its
        // own.
        stopKoin()
    }

    @Test
    fun chosenPointStandsInTheCheckout() {
        val main = startToDashboard()
        toCheckoutDelivery(main)
        tapText(main, "Pickup point")
        // Switches the points from the map to the list, where a point can be tapped by its name.
        tap(main, "listButton")
        tapText(main, "Kiosk Centrum")
        tapText(main, "Select pickup point")
        typeGdanskAddress(main)

        // The message carries the shown texts and the request log, so a failure shows where the
        // flow stopped. The form's first-name tag must be gone, and the point's name need only
        // appear inside some shown text.
        assertNotNull(shownTexts(main).toString() + backend.requestLog, runUntil {
            shownTexts(main).takeIf { texts -> "Order summary" in texts && texts.any { "Kiosk Centrum" in it } && "firstNameInput" !in shownTestTags(main) }
        })
    }
}
