package scratch

import com.prirovan.app.*
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShopScratch {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun shop() {
        val main = startToDashboard()
        tap(main, "accountButton")
        tap(main, "findStoresButton")
        runUntil { null as String? }
        println("T1 " + shownTexts(main) + shownTestTags(main))
        println("LOG " + backend.requestLog)
    }
}
