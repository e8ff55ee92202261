package signup

import com.prirovan.app.runUntil
import com.prirovan.app.sendAuthForm
import com.prirovan.app.shownTestTags
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.type
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * With a known e-mail, from the start: the back end refuses a second sign-up with one e-mail, the
 * "already signed up" sheet opens; its reset-password link asks the back end for a reset e-mail, and, opened again from
 * the sign-up form, its sign-in form signs the customer in.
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
        val (auth, signedOut) = sendAuthForm(main, "signUpButton", "signUpScreen") {
            type(main, "firstAndLastNameInput", "Ola")
            type(main, "firstAndLastNameInput", "Kot", index = 1)
        }
        assertNotNull(backend.requestLog.toString(), runUntil { shownTexts(main).takeIf { "Reset password link" in it } })

        // The link opens the reset screen in the sheet's place.
        tapText(main, "Reset password link")
        val reset = { shownTexts(main).takeIf { "Reset password title" in it && "Sign in button" !in it && "signUpScreen" !in shownTestTags(main) } }
        val shown = runUntil(reset)
        assertNotNull(shownTestTags(main).toString() + shownTexts(main), shown)
        type(main, "emailInput", "ola@example.com")
        tapText(main, "Reset password button")
        assertNotNull(backend.requestLog.toString(), runUntil { backend.accounts.resetTokenOf("ola@example.com") })

        // Back from the mail-app screen and the reset screen, the sign-up form's button opens the sheet again; its own
        // sign-in form (its fields follow the sign-up form's) signs in.
        runUntil { shownTexts(main).takeIf { "Choose app" in it } }
        main.onBackPressed()
        tap(main, "backButton")
        tap(main, "signUpButton")
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Sign in button" in it } })
        type(main, "passwordInput", "Secret-123", index = shownTestTags(main).count { it == "passwordInput" } - 1)
        tapText(main, "Sign in button")
        assertNotNull(backend.requestLog.toString(), runUntil { auth.sessionToken.takeIf { it != null && it != signedOut && "POST /auth/signIn" in backend.requestLog } })
    }
}
