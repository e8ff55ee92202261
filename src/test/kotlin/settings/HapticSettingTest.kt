/*
 * Drives the UI from the dashboard through the account and app settings to the haptics switch,
 * then waits until the stored haptic preference differs from its earlier value.
 */
package settings

import app.settings2.AppPreferences
import com.prirovan.app.runUntil
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** P6.21 from the start: the haptics switch in the app settings turns haptic feedback over in the stored preferences. */
@RunWith(RobolectricTestRunner::class)
class HapticSettingTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun switchHaptics() {
        val main = startToDashboard()
        val preferences = GlobalContext.get().get<AppPreferences>()
        // Reading the value before tapping lets the test pass whichever way the switch starts,
        // since it checks for a change, not a fixed state.
        val before = preferences.isHapticFeedbackEnabled()
        tap(main, "accountButton")
        tap(main, "settingsAppButton")
        tap(main, "hapticSwitch")

        assertNotNull(runUntil { true.takeIf { preferences.isHapticFeedbackEnabled() != before } })
    }
}
