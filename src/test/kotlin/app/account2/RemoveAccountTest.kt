/*
 * Signs up, opens the personal-data form and taps its delete button, then checks both the back
 * end's request log and the local session.
 */
package app.account2

import com.prirovan.app.runUntil
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: a signed-in user asks to delete the account from the personal data form and is signed out. */
@RunWith(RobolectricTestRunner::class)
class RemoveAccountTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun deleteAccountSignsOut() {
        val main = startToDashboard()
        val auth = signUp()
        tap(main, "accountButton")
        tap(main, "myProfileButton")
        tap(main, "editDataCell")
        tap(main, "deleteAccountButton")
        tap(main, "deleteAccountButton")

        // The removal request is matched by method and path, as the stub writes them into its log.
        assertNotNull(backend.requestLog.toString(), runUntil { "POST /user/removeAccountRequest".takeIf { it in backend.requestLog } })
        // The sign-out is checked through the auth object that signUp returned: its session token
        // has to become null.
        assertNotNull(runUntil { true.takeIf { auth.sessionToken == null } })
    }
}
