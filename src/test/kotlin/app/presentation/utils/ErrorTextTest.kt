/*
 * Signs up to get an account, signs out, and waits for the session token to change. It then goes
 * through the account and sign-in screens and submits a wrong password. The stub back end's
 * refusal must appear on screen as the default error text.
 */
package app.presentation.utils

import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.type
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: the back end refuses a sign-in with a wrong password; the form shows the text the app maps that error to. */
@RunWith(RobolectricTestRunner::class)
class ErrorTextTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun aRefusedSignInShowsTheMappedText() {
        val main = startToDashboard()
        val auth = signUp()
        val signedUp = auth.sessionToken
        // signOut runs inside runBlocking on the test thread.
        runBlocking { auth.signOut() }
        // Waits until the token differs from the signed-up one, so the account screen is reached
        // signed out.
        runUntil { auth.sessionToken.takeIf { it != signedUp } }

        tap(main, "accountButton")
        tap(main, "signInButton")
        // The sign-in screen must have replaced the guest account screen before its fields are
        // typed into.
        runUntil { shownTestTags(main).takeIf { "signInScreen" in it && "guestAccountScreen" !in it } }
        type(main, "emailInput", "ola@example.com")
        type(main, "passwordInput", "Wrong-123")
        tap(main, "signInButton")

        // The request log is added to the failure message to show what the back end received.
        assertNotNull(shownTexts(main).toString() + backend.requestLog, runUntil { shownTexts(main).takeIf { "Error message default" in it } })
    }
}
