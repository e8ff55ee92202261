package auth

import com.prirovan.app.presentation.main.MainActivity
import com.prirovan.app.runUntil
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.weltetro.auth.data.AuthState
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the start: the back end forgets a customer's session; the next call is refused (401), its refresh too, and the app ends the session (signed out, main screen restarted). */
@RunWith(RobolectricTestRunner::class)
class SessionEndTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun aRefusedRefreshEndsTheSession() {
        val main = startToDashboard()
        val auth = signUp()
        assertNotNull(runUntil { true.takeIf { auth.tokenFlow.value?.role == AuthState.SIGNED_IN } })
        backend.forgetToken(auth.sessionToken!!)
        tap(main, "accountButton")

        // Signing out restarts the main screen.
        val restart = runUntil {
            shadowOf(main.application).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }
        }
        assertNotNull(backend.requestLog.toString(), restart)
        assertTrue(backend.requestLog.toString(), "POST /auth/refreshToken" in backend.requestLog)
        assertNotNull("${auth.tokenFlow.value}", runUntil { true.takeIf { auth.tokenFlow.value?.role != AuthState.SIGNED_IN } })
    }
}
