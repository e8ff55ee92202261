/*
 * Starts on the dashboard and taps the banner. It then checks the network side, that the
 * category's products were requested from the stub, and the screen side, that a product of that
 * category is shown.
 */
package app.presentation.utils

import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: tapping the home banner of a category opens that category's product list. */
@RunWith(RobolectricTestRunner::class)
class BannerRedirectTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun bannerOpensItsCategory() {
        val main = startToDashboard()
        tap(main, "dashboardBanner")

        // runUntil finishes on a non-null value, so true.takeIf turns the log check into a polled
        // condition. The request may be sent some time after the tap returns.
        assertNotNull(backend.requestLog.toString(), runUntil { true.takeIf { "GET /category/1/products" in backend.requestLog } })
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Linen dress" in it } })
    }
}
