/*
 * Goes from the dashboard through a category to a product page, picks a size and adds the product
 * to the cart, then polls until the snackbar's text shows.
 */
package app.ui.theme2

import com.prirovan.app.runUntil
import com.prirovan.app.scrollDown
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

/** From the start: adding a product to the cart on its page shows the app's success snackbar. */
@RunWith(RobolectricTestRunner::class)
class SnackbarTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun addToCartShowsASnackbar() {
        val main = startToDashboard()
        tap(main, "categoriesButton")
        tapText(main, "Dresses")
        tapText(main, "Linen dress")
        // The page is scrolled so that the size button is within reach.
        scrollDown(main, "productDetails")
        tap(main, "selectSizeButton")
        tapText(main, "M")
        // After the size is picked, the page is scrolled again to bring the add-to-cart button
        // into reach.
        scrollDown(main, "productDetails")
        tap(main, "addToCartButton")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Added to cart" in it } })
    }
}
