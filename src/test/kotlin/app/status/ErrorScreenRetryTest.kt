package app.status

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.prirovan.app.presentation.main.MainActivity
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** From the start: the market list fails on a first start, the error screen shows, its retry goes on to the market. */
@RunWith(RobolectricTestRunner::class)
class ErrorScreenRetryTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun retryAfterAnErrorGoesOn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        backend.failures["GET /store"] = 3 // a GET is sent three times before the app gives up
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Error title default" in it && "Error message default" in it } })
        tap(main, "statusPositiveButton")

        // The market list now loads: the only market is chosen and the main screen restarts on it.
        assertEquals(MainActivity::class.java.name, runUntil { shadowOf(app).nextStartedActivity }?.component?.className)
        assertEquals(backend.requestLog.toString(), 4, backend.requestLog.count { it == "GET /store" })
    }
}
