/*
 * Drives the app from the dashboard through a category and a product to the size table, acting
 * only by test tags and shown text. It then checks the screen until the table's header and rows
 * appear. The stub backend started for each instance is stopped, with Koin, after the test.
 */
package com.prirovan.app.presentation.product.sizetable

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

/** From the start: the product page opens the size table, whose rows are the product's sizes and their stock. */
@RunWith(RobolectricTestRunner::class)
class ProductSizeTableTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun productPageShowsSizeTable() {
        val main = startToDashboard()
        tap(main, "categoriesButton")
        tapText(main, "Dresses")
        tapText(main, "Linen dress")
        scrollDown(main, "productDetails")
        tap(main, "sizeTableButton")

        // The shown texts are the failure message, so a table that never appears leaves a record
        // of what was on screen.
        assertNotNull(shownTexts(main).toString(), runUntil {
            // The productDetails tag must be gone, so the texts come from the size table and not
            // the product page. containsAll ignores order, so it checks that each value shows but
            // not which stock sits in which row.
            shownTexts(main).takeIf { "productDetails" !in shownTestTags(main) && it.containsAll(listOf("Size", "In stock", "S", "M", "L", "3", "1", "0")) }
        })
    }
}
