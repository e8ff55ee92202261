package app.network4

import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: the home settings' Cache-Control max-age is kept, so coming back to the home page reloads only its banners. */
@RunWith(RobolectricTestRunner::class)
class CacheControlTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun theHomeSettingsAreKeptForTheirMaxAge() {
        backend.settingsMaxAge = 600
        val main = startToDashboard()
        val product = runUntil { shownTestTags(main).firstOrNull { it.startsWith("dashboardProduct") } }
        assertNotNull(shownTestTags(main).toString(), product)
        assertTrue(backend.requestLog.toString(), "GET /dashboard/settings" in backend.requestLog)

        // A product of the home page, and back: the home page shows again within the settings' max-age.
        tap(main, product!!)
        assertNotNull(runUntil { "backButton".takeIf { "productDetails" in shownTestTags(main) } })
        val before = backend.requestLog.size
        tap(main, "backButton")
        val since = { backend.requestLog.drop(before).filter { it in listOf("GET /dashboard/settings", "GET /banners", "GET /cart") } }
        assertNotNull(backend.requestLog.toString(), runUntil { since().takeIf { "GET /banners" in it } })
        // A full reload would also fetch the cart (and the settings): wait two seconds for them.
        val end = System.currentTimeMillis() + 2_000
        runUntil { Unit.takeIf { System.currentTimeMillis() > end } }
        assertEquals(backend.requestLog.toString(), listOf("GET /banners"), since())
    }
}
