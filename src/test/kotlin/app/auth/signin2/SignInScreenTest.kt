/*
 * Signs up a customer, signs them out through the auth object, then signs in again through the
 * account tab's form. Success is judged by a session token that differs from the signed-out one,
 * together with a sign-in request in the stub back end's log.
 */
package app.auth.signin2

import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.type
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** P6.1 from the start: the account tab's sign-in form signs a guest in. */
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun guestSignsInFromTheAccountTab() {
        val main = startToDashboard()
        val auth = signUp()
        val signedUp = auth.sessionToken
        // signOut suspends, so it runs blocking on the test thread before the UI is touched.
        runBlocking { auth.signOut() }
        // The wait ends with a value only once the token is non-null and differs from the
        // signed-up one; that value is what the sign-in is later compared against.
        val signedOut = runUntil { auth.sessionToken.takeIf { it != signedUp } }

        tap(main, "accountButton")
        tap(main, "signInButton")
        runUntil { shownTestTags(main).takeIf { "signInScreen" in it && "guestAccountScreen" !in it } }
        type(main, "emailInput", "ola@example.com")
        type(main, "passwordInput", "Secret-123")
        tap(main, "signInButton")

        // The form signs in on the back end and the app keeps the new session.
        val signedIn = runUntil { auth.sessionToken.takeIf { it != null && it != signedOut } }
        // Both conditions are needed, because a changed token alone does not prove that the
        // sign-in endpoint was called.
        assertTrue(backend.requestLog.toString(), signedIn != null && "POST /auth/signIn" in backend.requestLog)
    }
}
