package app.dma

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

/** P2.6 and P6.20 from the start: with no consent saved the dashboard asks for it; accepting all sends the consent. */
@RunWith(RobolectricTestRunner::class)
class DmaConsentTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun dashboardAsksAndAcceptAllSends() {
        val main = startToDashboard()
        assertNotNull(shownTestTags(main).toString(), runUntil { "dmaAgreementDialog".takeIf { it in shownTestTags(main) } })
        tap(main, "acceptButton")

        assertNotNull(backend.requestLog.toString(), runUntil { backend.accounts.consents.lastOrNull() })
    }
}
