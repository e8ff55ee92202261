/*
 * Signs up, fills the cart with two products through AddToCartUseCase and opens the checkout from
 * the cart. It then taps the text "See all button" and waits until both products' names show
 * together.
 */
package app.checkout.cartsheet

import app.cart.AddToCartUseCase
import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.type
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: the checkout's "see all" opens the sheet listing the cart's products. */
@RunWith(RobolectricTestRunner::class)
class CartProductsSheetTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun seeAllListsTheCartProducts() {
        val main = startToDashboard()
        signUp()
        // Both adds run in order inside one runBlocking, so the cart holds both products before it
        // is opened.
        runBlocking {
            GlobalContext.get().get<AddToCartUseCase>().addProduct(1001, 1, "1001-M")
            GlobalContext.get().get<AddToCartUseCase>().addProduct(2001, 1, "2001-M")
        }
        tap(main, "cartButton")
        tap(main, "checkoutButton")
        tapText(main, "See all button")

        assertNotNull(shownTexts(main).toString(), runUntil {
            // Both names must show at the same time; on failure the message lists every text on
            // screen.
            shownTexts(main).takeIf { "Linen dress" in it && "Oxford shirt" in it }
        })
    }
}
