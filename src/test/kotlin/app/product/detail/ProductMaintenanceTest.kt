/*
 * Reaches the Linen dress page, scrolls to the care button, and taps it. A single polled condition
 * then needs the care subtitle and the fabric text on screen while the product page's tag is gone.
 * This way both texts must come from the care screen and not from the product page.
 */
package app.product.detail

import com.prirovan.app.runUntil
import com.prirovan.app.scrollDown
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

/** From the start: the product page opens its care instructions, which list the product's fabric composition. */
@RunWith(RobolectricTestRunner::class)
class ProductMaintenanceTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun productPageShowsCareInstructions() {
        val main = startToDashboard()
        tap(main, "categoriesButton")
        tapText(main, "Dresses")
        tapText(main, "Linen dress")
        scrollDown(main, "productDetails")
        tap(main, "maintenanceButton")

        assertNotNull(shownTexts(main).toString(),
            runUntil { shownTexts(main).takeIf { "Maintenance subtitle" in it && "100% cotton" in it && "productDetails" !in shownTestTags(main) } })
    }
}
