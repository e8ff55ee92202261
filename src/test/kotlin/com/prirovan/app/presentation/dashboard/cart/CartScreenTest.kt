package com.prirovan.app.presentation.dashboard.cart

import app.cart.AddToCartUseCase
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** P8.1/P8.2 from the start: the cart tab lists the cart, its plus button adds one more and the total follows. */
@RunWith(RobolectricTestRunner::class)
class CartScreenTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun cartTabShowsTheCartAndChangesQuantity() {
        val main = startToDashboard()
        runBlocking { GlobalContext.get().get<AddToCartUseCase>().addProduct(1001, 1, "1001-S") }
        tap(main, "cartButton")
        assertNotNull(
            shownTexts(main).toString(),
            runUntil { shownTexts(main).takeIf { "Linen dress" in it && "Go to checkout (129,99 PLN)" in it } },
        )

        tap(main, "cartProductQuantityPlus")
        assertNotNull(
            shownTexts(main).toString() + backend.requestLog,
            runUntil { shownTexts(main).takeIf { "Go to checkout (259,98 PLN)" in it } },
        )
    }
}
