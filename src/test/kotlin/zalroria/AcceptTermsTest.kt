/*
 * Creates an account and signs it out. The test then sets the stub's stored terms version for that
 * account to 0, so signing in brings up the agreements prompt. It opens the terms from the
 * prompt's linked text, backs out to the prompt, and accepts with the positive button. Finally it
 * waits until the account's version equals the back end's current one.
 */
package zalroria

import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapLink
import com.prirovan.app.type
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** From the start: a user whose accepted terms are out of date signs in, is asked to accept the new terms, opens them from the screen's text, comes back and accepts them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AcceptTermsTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun acceptUpdatedTermsAfterSignIn() {
        val main = startToDashboard()
        // signOut suspends, so the sign-up result is used inside runBlocking.
        runBlocking { signUp().signOut() }
        // The same account object is read at the end, where its version must have caught up with
        // backend.accounts.termsVersion.
        val account = backend.accounts.accounts.getValue("ola@example.com").apply { termsVersion = 0 }
        tap(main, "accountButton")
        tap(main, "signInButton")
        // Waits for the sign-in screen to replace the guest account screen, so the typing goes
        // into the sign-in form.
        runUntil { shownTestTags(main).takeIf { "signInScreen" in it && "guestAccountScreen" !in it } }
        type(main, "emailInput", "ola@example.com")
        type(main, "passwordInput", "Secret-123")
        // The same tag marks the sign-in form's submit button as the account screen's button
        // tapped before.
        tap(main, "signInButton")
        tapLink(main, "Agreements dialog action")
        assertNotNull(shownTexts(main).toString(), runUntil { true.takeIf { "Terms title" in shownTexts(main) } })
        // Back leaves the terms and returns to the prompt, which still has to be accepted.
        @Suppress("DEPRECATION") main.onBackPressed()
        tap(main, "statusPositiveButton")

        assertNotNull(backend.requestLog.toString(), runUntil { true.takeIf { account.termsVersion == backend.accounts.termsVersion } })
    }
}
