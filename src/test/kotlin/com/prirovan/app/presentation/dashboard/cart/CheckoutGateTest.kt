/*
 * Makes the user a guest by signing up and then signing out, fills the cart and taps go to
 * checkout. It checks that the sign-in prompt shows instead of the checkout screen. It also checks
 * that the app never asked the stub back end for a checkout.
 */
package com.prirovan.app.presentation.dashboard.cart

import app.cart.AddToCartUseCase
import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: a guest's "go to checkout" opens the sign-in prompt instead of the checkout. */
@RunWith(RobolectricTestRunner::class)
class CheckoutGateTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun guestIsAskedToSignIn() {
        val main = startToDashboard()
        // signUp returns the auth object, whose session token is kept to detect the sign-out.
        val auth = signUp()
        val signedUp = auth.sessionToken
        runBlocking { auth.signOut() }
        // Waits until the token differs from the signed-up one, so the cart and checkout steps run
        // as a guest.
        runUntil { auth.sessionToken.takeIf { it != signedUp } }
        runBlocking { GlobalContext.get().get<AddToCartUseCase>().addProduct(1001, 1, "1001-M") }
        tap(main, "cartButton")
        tap(main, "checkoutButton")

        // The prompt must show both choices while the checkout's place-order tag is absent.
        assertNotNull(shownTexts(main).toString() + backend.requestLog, runUntil {
            shownTexts(main).takeIf { "Sign in" in it && "Sign up" in it && "checkoutPlaceOrderButton" !in shownTestTags(main) }
        })
        // No checkout was fetched, so the gate acts before any checkout request.
        assertTrue(backend.requestLog.toString(), "GET /checkout" !in backend.requestLog)
    }
}
