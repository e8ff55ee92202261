/*
 * Signs up and fills the cart through AddToCartUseCase directly, not through the product screens.
 * It then opens the checkout from the cart, closes it and confirms leaving. Where it ends is
 * judged by the test tags on screen.
 */
package app.checkout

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

/** From the start: closing the checkout asks whether to leave; confirming goes back to the cart. */
@RunWith(RobolectricTestRunner::class)
class CheckoutExitTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun leavingTheCheckoutReturnsToTheCart() {
        val main = startToDashboard()
        signUp()
        // runBlocking waits for the add to finish, so the cart holds the product before cartButton
        // is tapped.
        runBlocking { GlobalContext.get().get<AddToCartUseCase>().addProduct(1001, 1, "1001-M") }
        tap(main, "cartButton")
        tap(main, "checkoutButton")
        tap(main, "backButton")
        tap(main, "confirmButton")

        assertNotNull(shownTexts(main).toString(), runUntil {
            // Passes only when the cart's checkout button is back and neither the place-order
            // button nor the dialog's confirm button still shows, so both the checkout and the
            // dialog have closed.
            shownTestTags(main).takeIf { "checkoutButton" in it && "checkoutPlaceOrderButton" !in it && "confirmButton" !in it }
        })
    }
}
