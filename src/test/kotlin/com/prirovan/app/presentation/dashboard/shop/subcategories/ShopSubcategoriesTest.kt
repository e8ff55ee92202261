package com.prirovan.app.presentation.dashboard.shop.subcategories

import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testtags.CategoryTestTags

/** From the start: a category with subcategories of its own opens their list, and one of them opens its product list. */
@RunWith(RobolectricTestRunner::class)
class ShopSubcategoriesTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun categoryOpensItsSubcategoriesThenAProductList() {
        val main = startToDashboard()
        tap(main, "categoriesButton")
        tap(main, CategoryTestTags.tab(2L))
        tapText(main, "Trousers")

        // The subcategories screen lists Trousers' own subcategories; the shop's list had none of them.
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { it.containsAll(listOf("Trousers", "Slim fit", "Regular fit")) } })
        assertTrue(backend.requestLog.toString(), backend.requestLog.none { it.startsWith("GET /category/22/") })
        tapText(main, "Slim fit")

        assertNotNull(backend.requestLog.toString(), runUntil { true.takeIf { "GET /category/221/products" in backend.requestLog } })
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Regular fit" !in it && "Slim fit" in it } })
    }
}
