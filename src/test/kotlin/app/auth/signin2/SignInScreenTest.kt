package app.auth.signin2

import com.prirovan.app.runUntil
import com.prirovan.app.sendAuthForm
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: the account tab's sign-in form signs a guest in. */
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
        val (auth, signedOut) = sendAuthForm(startToDashboard(), "signInButton", "signInScreen")

        // The form signs in on the back end and the app keeps the new session.
        val signedIn = runUntil { auth.sessionToken.takeIf { it != null && it != signedOut } }
        assertTrue(backend.requestLog.toString(), signedIn != null && "POST /auth/signIn" in backend.requestLog)
    }
}
