package app.market2

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.market.config.ConfigCache
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: the market chosen on a first start has its configuration cached, and the next start reads it back. */
@RunWith(RobolectricTestRunner::class)
class MarketConfigCacheTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun configurationIsCachedForTheNextStart() {
        startToDashboard()
        val cache = GlobalContext.get().get<MarketConfigStore>()
        assertTrue(backend.requestLog.toString(), "GET /store/configuration" in backend.requestLog)
        assertEquals("PL", cache.countryCode)
        assertEquals("PL_PL", cache.localeTag)
        assertEquals(52.232855, cache.coordinates.latitude, 1e-6)

        // The next start's cache, over the same preferences file, holds the same configuration.
        val app = ApplicationProvider.getApplicationContext<Application>()
        val next = ConfigCache(GlobalContext.get().get(), app.getSharedPreferences("market_preferences", Context.MODE_PRIVATE))
        assertTrue(next.isConfigured)
        assertEquals("PL", next.countryCode)
        assertEquals(52.232855, next.coordinates.latitude, 1e-6)
        assertEquals(87, next.defaultStoreId)
    }
}
