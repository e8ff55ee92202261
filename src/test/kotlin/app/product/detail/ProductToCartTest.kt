package app.product.detail

import com.prirovan.app.runUntil
import com.prirovan.app.scrollDown
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * From the start: the categories tab opens a category's product list (again from its error
 * screen) with its banner, a product's page, its size sheet, and adds the chosen size to the cart, whose badge then counts it.
 */
@RunWith(RobolectricTestRunner::class)
class ProductToCartTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun categoryProductSizeAndAddToCart() {
        val main = startToDashboard()
        // The list fails once (a GET is sent three times before the app gives up); its try-again loads it.
        backend.failures["GET /category/11/products"] = 3
        tap(main, "categoriesButton")
        tapText(main, "Dresses")
        tap(main, "statusPositiveButton")
        // The category's banner from the back end's banners, over its products.
        assertTrue(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "New in Dresses" in it } } != null)
        tapText(main, "Linen dress")
        scrollDown(main, "productDetails")
        tap(main, "selectSizeButton")
        tapText(main, "M")
        scrollDown(main, "productDetails")
        tap(main, "addToCartButton")

        assertTrue(shownTexts(main).toString() + backend.requestLog, runUntil { "1".takeIf { it in shownTexts(main) } } != null)
        assertTrue(backend.requestLog.toString(), "POST /cart/item" in backend.requestLog)
        assertTrue(backend.requestLog.toString(), backend.requestLog.containsAll(listOf("GET /category/11/products", "GET /product/AB123-00X")))
    }
}
