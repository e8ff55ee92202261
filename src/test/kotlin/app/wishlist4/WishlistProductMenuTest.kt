/*
 * Opens a wishlist product's menu and removes the product from it. The test waits until all three
 * entries show before it taps remove. It then waits until the empty state shows and no stored
 * wishlist holds product 1001. A timeout makes runUntil return null, and the assertion fails with
 * the shown texts and the request log.
 */
package app.wishlist4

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

/** From the start: a wishlist product's menu offers share, add to cart and remove; remove takes it off the wishlist. */
@RunWith(RobolectricTestRunner::class)
class WishlistProductMenuTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun menuRemovesTheProduct() {
        val main = startToDashboard()
        signUpWithWishlistProduct(backend)
        tap(main, "favouritesButton")
        tap(main, "settingsButton")
        assertNotNull(shownTexts(main).toString(), runUntil {
            // containsAll needs every entry at once, so a menu that shows only some of them keeps
            // the wait going.
            shownTexts(main).takeIf { it.containsAll(listOf("Wishlist share", "Wishlist add to cart", "Wishlist remove")) }
        })
        tapText(main, "Wishlist remove")

        assertNotNull(shownTexts(main).toString() + backend.requestLog, runUntil {
            shownTexts(main).takeIf { "Your wishlist is empty" in it && backend.wishlists.values.none { 1001L in it } }
        })
    }
}
