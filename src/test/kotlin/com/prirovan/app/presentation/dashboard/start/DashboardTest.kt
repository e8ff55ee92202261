package com.prirovan.app.presentation.dashboard.start

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.prirovan.app.presentation.main.MainActivity
import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.startStubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** P7.1 through P2.2/P2.5: the first start chooses the market and opens the home dashboard in the shell. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun firstStartOpensTheDashboardWithTheBackEndsContent() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ShadowChoreographer.setPaused(true)
        Robolectric.buildActivity(MainActivity::class.java).setup()

        // The splash picks the market the app configures and restarts the main screen on it.
        val restart = runUntil { shadowOf(app).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, restart?.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()

        // The dashboard asks the back end for its departments and banners, in the shell's bottom bar.
        runUntil { backend.requestLog.takeIf { "GET /dashboard/settings" in it && "GET /banners" in it } }
        val tags = runUntil { shownTestTags(main).takeIf { "dashboardList" in it } }.orEmpty()
        assertTrue(tags.toString(), tags.containsAll(listOf("dashboardList", "startButton", "cartButton", "accountButton")))
        assertTrue(backend.requestLog.toString(), backend.requestLog.containsAll(listOf("GET /dashboard/settings", "GET /banners")))
    }
}
