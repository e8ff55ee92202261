/*
 * Drives the app through the profile's change-password form after sign-up, then checks the stub
 * back end's stored account for the new password rather than anything shown on screen. A new stub
 * back end is started for each test instance and stopped, together with Koin, after each test.
 */
package account.password

import com.prirovan.app.runUntil
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.type
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: a signed-in user changes the password in the profile, and the back end keeps the new one. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun changePasswordInTheProfile() {
        val main = startToDashboard()
        signUp()
        tap(main, "accountButton")
        tap(main, "myProfileButton")
        tap(main, "changePasswordCell")
        type(main, "currentPasswordInput", "Secret-123")
        type(main, "newPasswordInput", "Better-456")
        type(main, "repeatNewPasswordInput", "Better-456")
        tap(main, "saveButton")

        // The request log is the failure message, so a failed run shows what the app sent. The
        // check polls through runUntil until the stored password equals the new one.
        assertNotNull(backend.requestLog.toString(), runUntil {
            true.takeIf { backend.accounts.accounts["ola@example.com"]?.password == "Better-456" }
        })
    }
}
