package com.prirovan.app.presentation.dashboard.start

import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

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
        val main = startToDashboard()

        // The dashboard asks the back end for its departments and banners, in the shell's bottom bar.
        runUntil { backend.requestLog.takeIf { "GET /dashboard/settings" in it && "GET /banners" in it } }
        val tags = runUntil { shownTestTags(main).takeIf { "dashboardList" in it } }.orEmpty()
        assertTrue(tags.toString(), tags.containsAll(listOf("dashboardList", "startButton", "cartButton", "accountButton")))
        assertTrue(backend.requestLog.toString(), backend.requestLog.containsAll(listOf("GET /dashboard/settings", "GET /banners")))
    }
}
