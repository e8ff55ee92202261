/*
 * Drives the app against a stub back end, starting as a guest. It signs up, then signs out so the
 * session goes back to a guest's. It then taps the heart on a Dresses tile and signs in from the
 * prompt. Success is read only from the stub's request log.
 */
package app.cart.product

import com.prirovan.app.runUntil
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
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: a guest's heart tap on a product tile leads to sign-in, after which the product is on the wishlist. */
@RunWith(RobolectricTestRunner::class)
class WishlistHeartTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun guestHeartAddsAfterSignIn() {
        val main = startToDashboard()
        val auth = signUp()
        val signedUp = auth.sessionToken
        runBlocking { auth.signOut() }
        // Waits until the session token differs from the signed-up one, so the heart tap runs
        // after sign-out has reached the session.
        runUntil { auth.sessionToken.takeIf { it != signedUp } }
        tap(main, "categoriesButton")
        tapText(main, "Dresses")
        tap(main, "wishlistButton")
        tapText(main, "Sign in")
        type(main, "emailInput", "ola@example.com")
        type(main, "passwordInput", "Secret-123")
        tap(main, "signInButton")

        // The request log is the failure message, so a miss shows every request the stub saw; the
        // check passes once a logged line starts with POST /wishlist.
        assertNotNull(backend.requestLog.toString(), runUntil { backend.requestLog.firstOrNull { it.startsWith("POST /wishlist") } })
    }
}
