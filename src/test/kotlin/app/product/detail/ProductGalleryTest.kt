/*
 * Opens a dress's page and taps its photo. Test tags tell the screens apart: the gallery is
 * recognised by productDetails being gone and backButton being shown, and the return by
 * productDetails showing again.
 */
package app.product.detail

import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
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

/** P7.9 from the start: a product photo opens the full-screen gallery, whose back button returns to the product. */
@RunWith(RobolectricTestRunner::class)
class ProductGalleryTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun photoOpensGalleryAndBackReturns() {
        val main = startToDashboard()
        tap(main, "categoriesButton")
        tapText(main, "Dresses")
        tapText(main, "Linen dress")
        tap(main, "productPhoto")
        // Requiring productDetails to be gone keeps the wait from passing while the product page
        // is still on screen.
        assertNotNull(shownTestTags(main).toString(), runUntil { "backButton".takeIf { "productDetails" !in shownTestTags(main) && it in shownTestTags(main) } })
        tap(main, "backButton")

        // productDetails showing again means the back button returned to the product rather than
        // elsewhere.
        assertNotNull(shownTestTags(main).toString(), runUntil { "productDetails".takeIf { it in shownTestTags(main) } })
    }
}
