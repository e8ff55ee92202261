package app.market

import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: once a market is chosen the main screen speaks its language, whatever the device's. */
@RunWith(RobolectricTestRunner::class)
class AppLanguageTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun mainScreenTakesTheMarketLanguage() {
        assertEquals("en", Locale.getDefault().language)
        val main = startToDashboard()

        assertEquals("pl", main.resources.configuration.locales[0].language)
    }
}
