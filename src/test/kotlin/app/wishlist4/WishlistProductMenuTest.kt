package app.wishlist4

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

/** P11.2 from the start: a wishlist product's menu offers share, add to cart and remove; remove takes it off the wishlist. */
@RunWith(RobolectricTestRunner::class)
class WishlistProductMenuTest {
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
    fun menuRemovesTheProduct() {
        val main = startToDashboard()
        signedUpWithWishlistProduct()
        tap(main, "favouritesButton")
        tap(main, "settingsButton")
        assertNotNull(shownTexts(main).toString(), runUntil {
            shownTexts(main).takeIf { it.containsAll(listOf("Wishlist share", "Wishlist add to cart", "Wishlist remove")) }
        })
        tapText(main, "Wishlist remove")

        assertNotNull(shownTexts(main).toString() + backend.requestLog, runUntil {
            shownTexts(main).takeIf { "Your wishlist is empty" in it && backend.wishlists.values.none { 1001L in it } }
        })
    }
}
