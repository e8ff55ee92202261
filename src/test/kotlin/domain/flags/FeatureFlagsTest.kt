/*
 * Sets one flag differently for two ids on the stub backend and reads it through
 * GetFeatureFlagsUseCase from Koin. It then stores a debug override in AppPreferences and reads
 * the flag again. Each read takes the first value of the flag's flow under a ten-second timeout.
 */
package domain.flags

import com.prirovan.app.startStubBackend
import app.data.AppPreferences
import com.prirovan.core.data.CoreFeatureFlag
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The feature flags come from the market's back end, and a debug override wins over them. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun flagsOfTheMarketWithDebugOverrides() = runBlocking {
        backend.setFlag(87, "newCheckout", true)
        backend.setFlag(39, "newCheckout", false)
        val flags = GlobalContext.get().get<GetFeatureFlagsUseCase>()
        assertEquals(true, withTimeout(10_000) { flags.getFlag("newCheckout").first() })
        // A flag the backend never set reads as false.
        assertEquals(false, withTimeout(10_000) { flags.getFlag("unknownFlag").first() })
        // Both reads made only one flags request, for 87, so the true above came from 87's flags
        // and not 39's.
        assertEquals(listOf("GET /application/flags/87"), backend.requestLog.filter { "flags" in it })

        GlobalContext.get().get<AppPreferences>().setDebugFeatureFlags(listOf(CoreFeatureFlag("newCheckout", false)))
        assertEquals(false, withTimeout(10_000) { flags.getFlag("newCheckout").first() })
    }
}
