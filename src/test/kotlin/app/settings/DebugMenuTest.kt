package app.settings

import app.core.BuildType
import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** P2.12 from the start: in a debug build, the debug menu's override of the local flag "Expandable categories tree" turns the categories tab into the expandable list. */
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
        // A debug build (the app binds the release one): the account tab then shows the debug entry.
        loadKoinModules(module { single { BuildType("debug") } })
        tap(main, "accountButton")
        tapText(main, "Debug")
        tap(main, "localFlag_expandableCategoriesTree")
        tap(main, "backButton")
        tap(main, "categoriesButton")

        assertNotNull(shownTestTags(main).toString(), runUntil { shownTestTags(main).firstOrNull { it.startsWith("mainCategory") } })
    }
}
