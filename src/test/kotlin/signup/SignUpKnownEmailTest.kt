package signup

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
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * P6.3 with a known e-mail from the start: the back end refuses a second sign-up with one e-mail, the
 * "already signed up" sheet opens and signs the customer in.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpKnownEmailTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun knownEmailOpensTheAlreadySignedUpSheet() {
        val main = startToDashboard()
        val auth = signUp()
        val signedUp = auth.sessionToken
        runBlocking { auth.signOut() }
        val signedOut = runUntil { auth.sessionToken.takeIf { it != signedUp } }

        tap(main, "accountButton")
        tap(main, "signUpButton")
        runUntil { shownTestTags(main).takeIf { "signUpScreen" in it && "guestAccountScreen" !in it } }
        type(main, "emailInput", "ola@example.com")
        type(main, "firstAndLastNameInput", "Ola")
        type(main, "firstAndLastNameInput", "Kot", index = 1)
        type(main, "passwordInput", "Secret-123")
        tap(main, "signUpButton")

        // The sheet's own sign-in form (its fields follow the sign-up form's) signs the customer in.
        assertNotNull(shownTexts(main).toString() + backend.requestLog, runUntil { shownTexts(main).takeIf { "Reset password link" in it } })
        type(main, "passwordInput", "Secret-123", index = shownTestTags(main).count { it == "passwordInput" } - 1)
        tapText(main, "Sign in button")
        assertNotNull(backend.requestLog.toString(), runUntil { auth.sessionToken.takeIf { it != null && it != signedOut && "POST /auth/signIn" in backend.requestLog } })
    }
}
