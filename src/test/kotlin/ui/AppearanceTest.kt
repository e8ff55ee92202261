/*
 * Taps from the dashboard through the account and app settings to the dark appearance button. It
 * then waits until the stored appearance preference and AppCompat's process-wide default night
 * mode are both MODE_NIGHT_YES.
 */
package ui

import androidx.appcompat.app.AppCompatDelegate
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

/** P6.22 from the start: choosing the dark appearance in the app settings stores it and applies it to the app. */
@RunWith(RobolectricTestRunner::class)
class AppearanceTest {
    private val backend = startStubBackend()
    /**
     * The default night mode is global to the process, so it is captured at construction and
     * restored in stop to keep it out of later tests.
     */
    private val nightMode = AppCompatDelegate.getDefaultNightMode()

    @After
    fun stop() {
        AppCompatDelegate.setDefaultNightMode(nightMode)
        backend.stop()
        stopKoin()
    }

    @Test
    fun chooseDarkAppearance() {
        val main = startToDashboard()
        val preferences = GlobalContext.get().get<AppPreferences>()
        tap(main, "accountButton")
        tap(main, "settingsAppButton")
        tap(main, "appearanceCell")
        tap(main, "darkButton")

        assertNotNull(runUntil {
            true.takeIf {
                // Both must hold in the same check: a stored mode that is not applied, or the
                // reverse, keeps the wait going.
                preferences.getAppAppearanceMode() == AppCompatDelegate.MODE_NIGHT_YES &&
                    AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
            }
        })
    }
}
