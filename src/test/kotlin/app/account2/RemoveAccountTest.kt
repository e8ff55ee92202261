package app.account2

import app.network2.AuthService
import com.prirovan.app.runUntil
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** P6.12 from the start: a signed-in user asks to delete the account from the personal data form and is signed out. */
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
        val auth = GlobalContext.get().get<AuthService>()
        runBlocking { auth.register("ola@example.com", "Secret-123", "Ola", "Kot", 1, 1, null) }
        runUntil { auth.sessionToken }
        tap(main, "accountButton")
        tap(main, "myProfileButton")
        tap(main, "editDataCell")
        tap(main, "deleteAccountButton")
        tap(main, "deleteAccountButton")

        assertNotNull(backend.requestLog.toString(), runUntil { "POST /user/removeAccountRequest".takeIf { it in backend.requestLog } })
        assertNotNull(runUntil { true.takeIf { auth.sessionToken == null } })
    }
}
