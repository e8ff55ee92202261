package app.category

import com.prirovan.app.runUntil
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

/**
 * From the start: a category's list sorted by price (highest first) from the sort sheet, then filtered by a
 * colour on the filters screen, shows only the products of that colour.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryFiltersTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun sortAndColourFilterNarrowTheList() {
        val main = startToDashboard()
        tap(main, "categoriesButton")
        tapText(main, "Dresses")
        tap(main, "sortButton")
        tapText(main, "Products filters price desc")
        assertNotNull(shownTexts(main).toString(), runUntil {
            shownTexts(main).takeIf { "Midi dress" in it && "Linen dress" in it && it.indexOf("Midi dress") < it.indexOf("Linen dress") }
        })
        tap(main, "filtersButton")
        tap(main, "colorsFiltersCell")
        tapText(main, "Black")
        tap(main, "applyFiltersButton")

        assertNotNull(shownTexts(main).toString(), runUntil {
            shownTexts(main).takeIf { "productsList" in shownTestTags(main) && "Midi dress" in it && "Linen dress" !in it }
        })
    }
}
