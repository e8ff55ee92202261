/*
 * Checks that a size picked from a wishlist product's cart button reaches the cart. After sign-up
 * puts product 1001 on the wishlist, the test taps the product's cart button and then size S. It
 * waits for the cart request in the back end's log, then opens the cart and waits for the checkout
 * button's total.
 */
package app.wishlist

import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.signUpWithWishlistProduct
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

/** From the start: a wishlist product's cart button asks for a size and puts that size in the cart. */
@RunWith(RobolectricTestRunner::class)
class WishlistToCartTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun chosenSizeGoesToTheCart() {
        val main = startToDashboard()
        signUpWithWishlistProduct(backend)
        tap(main, "favouritesButton")
        tap(main, "productAddToCartButton")
        tapText(main, "S")
        // The cart opens only after the item was posted, so it cannot be read before the item is
        // in it.
        assertNotNull(backend.requestLog.toString(), runUntil { backend.requestLog.takeIf { "POST /cart/item" in it } })

        tap(main, "cartButton")
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Go to checkout (129,99 PLN)" in it } })
    }
}
