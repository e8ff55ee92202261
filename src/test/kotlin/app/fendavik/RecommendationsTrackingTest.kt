/*
 * Walks from the dashboard through a category to a product page, scrolls its details down to the
 * recommendations and taps one, then waits for the stub back end to log the click report.
 */
package app.fendavik

import com.prirovan.app.runUntil
import com.prirovan.app.scrollDown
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

/** From the start: tapping a product in the product page's recommendations row reports the click to personalisation. */
@RunWith(RobolectricTestRunner::class)
class RecommendationsTrackingTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        // Stopping Koin after each test lets the next test's start build its dependency graph
        // afresh.
        stopKoin()
    }

    @Test
    fun recommendationTapIsReported() {
        val main = startToDashboard()
        tap(main, "categoriesButton")
        tapText(main, "Dresses")
        tapText(main, "Linen dress")
        scrollDown(main, "productDetails")
        tapText(main, "Midi dress")

        assertNotNull(backend.requestLog.toString(), runUntil { "POST /dy/engagement/click".takeIf { it in backend.requestLog } })
    }
}
