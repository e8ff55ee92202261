/*
 * Starts the app to its dashboard with nothing else done and checks the main activity's last
 * permission request.
 */
package app.media

import com.prirovan.app.runUntil
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the start: on a first start the home dashboard asks the user for the notification permission. */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun dashboardAsksForNotifications() {
        val main = startToDashboard()

        val asked = runUntil { shadowOf(main).lastRequestedPermission }
        // Comparing whole lists fails if anything else was asked in the same request; the safe
        // calls turn a missing request into a failed assertion.
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), asked?.requestedPermissions?.toList())
    }
}
