package ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.graphics.toArgb
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.settings2.AppPreferences
import app.ui.theme2.ColorSchemes
import app.ui.theme2.ThemeColors
import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/**
 * From the start: choosing the dark appearance in the app settings stores it and applies it to the app, whose
 * recreated screen is drawn on the dark scheme's background; the light appearance brings the light one back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppearanceTest {
    private val backend = startStubBackend()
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
        // The pick recreates the activity, and Robolectric's recreate focuses the new window, which needs its first
        // frame at once: frames run as they are asked for from here (these screens run no endless animation).
        ShadowChoreographer.setPaused(false)
        tap(main, "darkButton")

        assertNotNull(runUntil {
            true.takeIf {
                preferences.getAppAppearanceMode() == AppCompatDelegate.MODE_NIGHT_YES &&
                    AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
            }
        })
        val dark = recreated(main)
        assertEquals(ColorSchemes.getDarkScheme().white.toArgb(), background(dark))
        tap(dark, "lightButton")
        assertEquals(ThemeColors().background.toArgb(), background(recreated(dark)))
    }

    /** The resumed activity that the picker's recreate put in [old]'s place. */
    private fun recreated(old: Activity): Activity = runUntil {
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).firstOrNull { it !== old }
    }!!

    /** The colour drawn below the appearance rows, once they show: the screen's background. */
    private fun background(activity: Activity): Int {
        runUntil { shownTestTags(activity).takeIf { "lightButton" in it } }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap.getPixel(root.width / 2, root.height * 3 / 4)
    }
}
