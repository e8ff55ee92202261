package app.logout

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.market.config.ConfigCache
import app.session.SessionProvider
import com.prirovan.app.presentation.main.MainActivity
import com.prirovan.app.openDebugMenu
import com.prirovan.app.runUntil
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.type
import java.security.Permission
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** From the start: in a debug build, applying another back end in the debug menu signs out on the back end, clears the session and market configuration, keeps the new back end, starts the main screen afresh and ends the process. */
@RunWith(RobolectricTestRunner::class)
class LogoutRestartTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun newBackendLogsOutAndRestarts() {
        val main = startToDashboard()
        val auth = signUp()
        openDebugMenu(main)
        tap(main, "editBackendUrlButton")
        // The field turns editable once the tap has recomposed the picker.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        type(main, "backendUrlInput", "http://localhost:9/")
        val exit = ExitTrap()
        System.setSecurityManager(exit)
        try {
            tap(main, "applyBackendUrlButton")
            runUntil { exit.status }
        } finally {
            System.setSecurityManager(null)
        }

        assertEquals(0, exit.status)
        assertTrue(backend.requestLog.toString(), "POST /auth/signOut" in backend.requestLog)
        assertNull(auth.sessionToken)
        assertNull(GlobalContext.get().get<ConfigCache>().configuration)
        assertEquals("http://localhost:9/", GlobalContext.get().get<SessionProvider>().currentUrl())
        val next = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
    }

    /** Stands for the process's end: records System.exit's status and refuses it; permits everything else. */
    private class ExitTrap : SecurityManager() {
        @Volatile
        var status: Int? = null

        override fun checkExit(status: Int) {
            this.status = status
            throw SecurityException("exit $status")
        }

        override fun checkPermission(perm: Permission) = Unit

        override fun checkPermission(perm: Permission, context: Any?) = Unit
    }
}
