/*
 * Creates an account, signs out to act as a guest and adds one product to the cart through the
 * injected use case. It then takes the heart on the cart row through the sign-in form and checks
 * the stub back end's wishlists and the cart screen.
 */
package app.cart

import com.prirovan.app.runUntil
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

/** From the start: a guest's heart on a cart row asks for sign-in and moves the item to the wishlist; undo and a size put it back. */
@RunWith(RobolectricTestRunner::class)
class CartToWishlistTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun cartItemGoesToTheWishlistAndBack() {
        val main = startToDashboard()
        val auth = signUp()
        // The sign-up token is kept so that the wait below can tell when signing out has replaced
        // it.
        val signedUp = auth.sessionToken
        runBlocking { auth.signOut() }
        runUntil { auth.sessionToken.takeIf { it != signedUp } }
        // Adds product 1001 in size S directly, without going through the product screens.
        runBlocking { GlobalContext.get().get<AddToCartUseCase>().addProduct(1001, 1, "AB123-00X-S") }
        tap(main, "cartButton")
        tap(main, "productFavoriteButton")
        type(main, "emailInput", "ola@example.com")
        type(main, "passwordInput", "Secret-123")
        tap(main, "signInButton")
        // Passes once the cart shows its empty state and any wishlist on the back end holds
        // product 1001.
        assertNotNull(backend.requestLog.toString(), runUntil {
            shownTexts(main).takeIf { "Empty cart title" in it && backend.wishlists.values.any { 1001L in it } }
        })

        tapText(main, "Snackbar action undo")
        // After undo, the size is picked again by its label; the item must then be back in the
        // cart and absent from every wishlist.
        tapText(main, "S")
        assertNotNull(shownTexts(main).toString() + backend.requestLog, runUntil {
            shownTexts(main).takeIf { "Linen dress" in it && backend.wishlists.values.none { 1001L in it } }
        })
    }
}
