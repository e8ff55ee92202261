package app.product.detail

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
import testtags.CategoryTestTags

/**
 * P7.19 from the start: the page of a product with one piece left recommends the other products of its category,
 * and its size sheet nudges with the campaign's low-stock text.
 */
@RunWith(RobolectricTestRunner::class)
class RecommendationsLowStockTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun lowStockProductShowsRecommendationsAndNudge() {
        val main = startToDashboard()
        tap(main, "categoriesButton")
        tap(main, CategoryTestTags.tab(2L))
        tapText(main, "Shirts")
        tapText(main, "Flannel shirt")
        scrollDown(main, "productDetails")
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "similar" in it && "Oxford shirt" in it } })
        tap(main, "selectSizeButton")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Last pieces" in it } })
    }
}
