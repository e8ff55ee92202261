package app.wishlist

import app.account.AccountRefresher
import app.wishlist5.WishlistUpdateUseCase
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

/** P11.1 from the start: the wishlist tab lists the product; edit mode selects and removes it, and undo brings it back. */
@RunWith(RobolectricTestRunner::class)
class WishlistScreenTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    /** Signs a customer up, refreshes the account as sign-in does (which loads the wishlist) and puts a product on it. */
    private fun signedUpWithWishlistProduct() {
        signUp()
        runBlocking { GlobalContext.get().get<AccountRefresher>().refresh() }
        runUntil { backend.requestLog.takeIf { "GET /wishlist" in it } }
        runBlocking { GlobalContext.get().get<WishlistUpdateUseCase>().updateProduct(1001, "product", null, null) }
    }

    @Test
    fun removeSelectedAndUndo() {
        val main = startToDashboard()
        signedUpWithWishlistProduct()
        tap(main, "favouritesButton")
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Linen dress" in it } })
        tap(main, "removeFewButton")
        tap(main, "productCheckbox")
        tap(main, "removeSelectedButton")
        assertNotNull(shownTexts(main).toString(), runUntil {
            shownTexts(main).takeIf { "Your wishlist is empty" in it && backend.wishlists.values.none { 1001L in it } }
        })

        tapText(main, "Snackbar action undo")
        assertNotNull(shownTexts(main).toString() + backend.requestLog, runUntil {
            shownTexts(main).takeIf { "Linen dress" in it && backend.wishlists.values.any { 1001L in it } }
        })
    }
}
