package app.product.detail

import com.prirovan.app.runUntil
import com.prirovan.app.scrollDown
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prirovan.app.shownTestTags
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testtags.CategoryTestTags

/**
 * From the start: the page of a product with one piece left recommends the other products of its category,
 * and its size sheet nudges with the campaign's low-stock text. Its page shows the back end's infobox banner.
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
        // The back end's infobox banner of the product, over its photos.
        assertNotNull(runUntil { shownTestTags(main).takeIf { "productInfobox" in it } })
        assertNotNull(texts(main).toString(), runUntil { texts(main).takeIf { "Last pieces" in it } })
        scrollDown(main, "productDetails")
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "similar" in it && "Oxford shirt" in it } })
        tap(main, "selectSizeButton")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Last pieces" in it } })
    }

    /** The texts of the activity's Android TextViews (the banner's HTML text is one). */
    private fun texts(main: Activity): List<String> = generateSequence(listOf<View>(main.window.decorView)) { views ->
        views.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { it.isNotEmpty() }
    }.flatten().filterIsInstance<TextView>().map { it.text.toString() }.toList()
}
