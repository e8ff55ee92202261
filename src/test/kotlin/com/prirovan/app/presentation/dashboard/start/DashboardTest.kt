package com.prirovan.app.presentation.dashboard.start

import com.prirovan.app.runUntil
import com.prirovan.app.scrollDown
import com.prirovan.app.shownTestTags
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The first start chooses the market and opens the home dashboard in the shell. */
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
        // Scrolled down, the first department shows its subcategories' row, an image tile for each subcategory,
        // and the banners' image bar and video bar.
        val seen = shownTestTags(main).toMutableSet()
        repeat(8) {
            scrollDown(main, "dashboardPage0")
            runUntil { shownTestTags(main).takeIf { tags -> tags.any { it !in seen } } }?.let(seen::addAll)
        }
        assertTrue(seen.toString(), seen.containsAll(listOf("dashboardChip11", "dashboardItem11", "dashboardItem12",
            "dashboardImageBar", "dashboardVideoBar")))
    }
}
