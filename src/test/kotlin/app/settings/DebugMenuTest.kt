package app.settings

import com.prirovan.app.openDebugMenu
import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: in a debug build, the debug menu's override of the local flag "Expandable categories tree" turns the categories tab into the expandable list. */
@RunWith(RobolectricTestRunner::class)
class DebugMenuTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun flagOverrideChangesTheCategoriesTab() {
        val main = startToDashboard()
        openDebugMenu(main)
        tap(main, "localFlag_expandableCategoriesTree")
        tap(main, "backButton")
        tap(main, "categoriesButton")

        assertNotNull(shownTestTags(main).toString(), runUntil { shownTestTags(main).firstOrNull { it.startsWith("mainCategory") } })
    }
}
