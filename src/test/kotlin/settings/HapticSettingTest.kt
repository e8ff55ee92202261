package settings

import android.app.Activity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.settings2.AppPreferences
import com.prirovan.app.composeRoots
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

/**
 * From the start: the haptics switch in the app settings turns haptic feedback on, off and on again in the
 * stored preferences, and the switch shows each stored state.
 */
@RunWith(RobolectricTestRunner::class)
class HapticSettingTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    /** Whether the switch tagged hapticSwitch shows on (null while it is not shown). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun switchShowsOn(activity: Activity): Boolean? =
        composeRoots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "hapticSwitch" }
            ?.config?.getOrNull(SemanticsProperties.ToggleableState)?.let { it == ToggleableState.On }

    @Test
    fun switchHapticsOnOffAndOnAgain() {
        val main = startToDashboard()
        val preferences = GlobalContext.get().get<AppPreferences>()
        preferences.setHapticFeedback(true)
        tap(main, "accountButton")
        tap(main, "settingsAppButton")
        // Shown on as stored, then each tap turns it over.
        listOf(true, false, true).forEachIndexed { taps, on ->
            if (taps > 0) tap(main, "hapticSwitch")
            assertNotNull(
                "stored ${preferences.isHapticFeedbackEnabled()}, shown ${switchShowsOn(main)}, expected $on",
                runUntil { true.takeIf { preferences.isHapticFeedbackEnabled() == on && switchShowsOn(main) == on } },
            )
        }
    }
}
