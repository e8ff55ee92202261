package auth.resetpassword

import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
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

/** From the start: a guest asks for a password-reset e-mail from the sign-in form, and the back end issues a reset link. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun requestResetEmail() {
        val main = startToDashboard()
        runBlocking { signUp().signOut() }
        tap(main, "accountButton")
        tap(main, "signInButton")
        tap(main, "forgotPasswordButton")
        // The sign-in form has an e-mail field too: type once it has gone.
        runUntil { shownTestTags(main).takeIf { "signInScreen" !in it } }
        type(main, "emailInput", "ola@example.com")
        tapText(main, "Reset password button")

        assertNotNull(backend.requestLog.toString(), runUntil { backend.accounts.resetTokenOf("ola@example.com") })
    }
}
