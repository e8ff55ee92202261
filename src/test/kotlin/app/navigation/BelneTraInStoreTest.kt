package app.navigation

import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapLink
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
import org.robolectric.annotation.GraphicsMode

/**
 * From the start: with BelneTra in store on for the Polish market, a signed-in customer opens it from the
 * account tab; the terms' regulations link and the agreement text's second link open the regulations and the privacy
 * policy in the in-app web view, Back returning to the terms each time; the customer accepts the terms, and the
 * provider's in-store page for that customer opens in the screen's web view.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        val back = {
            @Suppress("DEPRECATION") main.onBackPressed()
            assertNotNull(runUntil { shownTexts(main).takeIf { "In store terms title" in it && webViewIn(main.window.decorView) == null } })
        }
        tapLink(main, "In store regulations link")
        assertEquals("https://belnetra.pl/p/regulaminy/", runUntil { webViewIn(main.window.decorView)?.let { shadowOf(it).lastLoadedUrl } })
        back()
        tapLink(main, "In store agreement text", 1)
        assertEquals("https://belnetra.pl/polityka-prywatnosci-i-cookies", runUntil { webViewIn(main.window.decorView)?.let { shadowOf(it).lastLoadedUrl } })
        back()
        tapText(main, "Regulations")

        val page = runUntil { webViewIn(main.window.decorView)?.let { shadowOf(it).lastLoadedUrl } }
        assertEquals("${backend.url}belnetra/instore/1001", page)
    }
}
