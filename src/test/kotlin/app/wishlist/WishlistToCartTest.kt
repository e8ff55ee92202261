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

/** P11.3 from the start: a wishlist product's cart button asks for a size and puts that size in the cart. */
@RunWith(RobolectricTestRunner::class)
class WishlistToCartTest {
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
    fun chosenSizeGoesToTheCart() {
        val main = startToDashboard()
        signedUpWithWishlistProduct()
        tap(main, "favouritesButton")
        tap(main, "productAddToCartButton")
        tapText(main, "S")
        assertNotNull(backend.requestLog.toString(), runUntil { backend.requestLog.takeIf { "POST /cart/item" in it } })

        tap(main, "cartButton")
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Go to checkout (39,99 PLN)" in it } })
    }
}
