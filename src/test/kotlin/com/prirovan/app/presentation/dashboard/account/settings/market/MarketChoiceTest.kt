/*
 * Runs without any activity. It takes the config cache and the markets view model from Koin and
 * waits for the view model's own load to offer the markets. Choosing the one offered market must
 * then flip the cache to configured, and the test checks it was not configured before.
 */
package com.prirovan.app.presentation.dashboard.account.settings.market

import com.prirovan.app.idleUntil
import app.market.config.ConfigCache
import com.prirovan.app.startStubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** On first run the markets the app has a configuration for are offered, and choosing one configures the app. */
@RunWith(RobolectricTestRunner::class)
class MarketChoiceTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun offersConfiguredMarketsAndAppliesTheChoice() {
        val cache = GlobalContext.get().get<ConfigCache>()
        val markets = GlobalContext.get().get<MarketsViewModel>()
        idleUntil { markets.state.value is MarketsState.Markets }
        assertTrue(markets.state.value is MarketsState.Markets)
        val offered = (markets.state.value as MarketsState.Markets).markets
        // The stub back end's markets reduce to a single one, store 87.
        assertEquals(listOf(87), offered.map { it.storeId })
        assertTrue(!cache.isConfigured)

        // single() fails unless exactly one market is offered; the choice is applied off the test
        // thread, so idleUntil waits for the cache.
        markets.selectMarket(offered.single())
        idleUntil { cache.isConfigured }
        assertTrue(cache.isConfigured)
    }
}
