package app.navigation

import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.webViewIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * P9.14 from the start: with BelneTra in store on for the Polish market, a signed-in customer opens it from the
 * account tab, accepts its terms, and the provider's in-store page for that customer opens in the screen's web view.
 */
@RunWith(RobolectricTestRunner::class)
class BelneTraInStoreTest {
    private val backend = startStubBackend().apply { setFlag(87, "belneTraInStore", true) }

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun termsAcceptedOpenTheInStorePage() {
        val main = startToDashboard()
        signUp()
        tap(main, "accountButton")
        tapText(main, "Belnetra in store")
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "In store terms title" in it } })
        tapText(main, "Regulations")

        val page = runUntil { webViewIn(main.window.decorView)?.let { shadowOf(it).lastLoadedUrl } }
        assertEquals("${backend.url}belnetra/instore/1001", page)
    }
}
