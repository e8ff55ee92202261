package app.ui.appbar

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

/** From the start: a screen's top bar (the design system's header bar) shows its title, and its back button returns to the account tab. */
@RunWith(RobolectricTestRunner::class)
class TopBarTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun backButtonReturns() {
        val main = startToDashboard()
        tap(main, "accountButton")
        tap(main, "legalInformationButton")
        assertNotNull(runUntil { shownTestTags(main).takeIf { "titleLabel" in it && "termsAndConditionsButton" in it } })
        tap(main, "backButton")

        assertNotNull(shownTestTags(main).toString(),
            runUntil { shownTestTags(main).takeIf { "guestAccountScreen" in it && "termsAndConditionsButton" !in it } })
    }
}
