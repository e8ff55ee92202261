package com.prirovan.app.presentation.dashboard.cart

import app.cart.AddToCartUseCase
import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.type
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * From the start: the cart tab draws the cart through app/cart/ui2's cartScreen (the product row, the price
 * summary, the checkout button); a refused coupon shows its error under the coupon field, and a good one typed there
 * adds the discount row and lowers the total.
 */
@RunWith(RobolectricTestRunner::class)
class CartScreenTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun cartTabShowsThePriceSummaryARefusedCouponsErrorAndTheCouponsDiscount() {
        val main = startToDashboard()
        runBlocking { GlobalContext.get().get<AddToCartUseCase>().addProduct(1001, 1, "1001-S") }
        tap(main, "cartButton")
        assertNotNull(
            shownTexts(main).toString(),
            runUntil { shownTexts(main).takeIf { "Linen dress" in it && "Go to checkout (129,99 PLN)" in it && "CART TOTAL PRICE" in it } },
        )
        assertTrue(shownTestTags(main).containsAll(listOf("productsPriceValueLabel", "finalPriceValueLabel")))

        type(main, "discountCodeInput", "BOGUS5")
        tap(main, "discountCodeApplyButton")
        assertNotNull(shownTexts(main).toString() + backend.requestLog, runUntil { "Error message default".takeIf { it in shownTexts(main) } })

        type(main, "discountCodeInput", "SALE10")
        tap(main, "discountCodeApplyButton")
        assertNotNull(
            shownTexts(main).toString() + backend.requestLog,
            runUntil { shownTexts(main).takeIf { "Discount: 13,00 PLN" in it && "Go to checkout (116,99 PLN)" in it } },
        )
    }
}
