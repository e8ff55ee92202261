/*
 * Drives the wishlist tab against the stub back end. After sign-up puts product 1001 on the
 * wishlist, the test waits for its name and removes it in edit mode. It then undoes the removal.
 * Each wait uses runUntil, which gives null after fifteen seconds, so assertNotNull fails with the
 * shown texts as its message.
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

/** From the start: the wishlist tab lists the product; edit mode selects and removes it, and undo brings it back. */
@RunWith(RobolectricTestRunner::class)
class WishlistScreenTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        // Clears Koin's global context so that it is not carried over into the next test.
        stopKoin()
    }

    @Test
    fun removeSelectedAndUndo() {
        val main = startToDashboard()
        signUpWithWishlistProduct(backend)
        tap(main, "favouritesButton")
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Linen dress" in it } })
        tap(main, "removeFewButton")
        tap(main, "productCheckbox")
        tap(main, "removeSelectedButton")
        assertNotNull(shownTexts(main).toString(), runUntil {
            // Passes only when the empty-state text shows and no stored wishlist still holds
            // product 1001, so a removal seen only on screen fails.
            shownTexts(main).takeIf { "Your wishlist is empty" in it && backend.wishlists.values.none { 1001L in it } }
        })

        tapText(main, "Snackbar action undo")
        assertNotNull(shownTexts(main).toString() + backend.requestLog, runUntil {
            shownTexts(main).takeIf { "Linen dress" in it && backend.wishlists.values.any { 1001L in it } }
        })
    }
}
