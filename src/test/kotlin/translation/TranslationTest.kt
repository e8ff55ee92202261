package translation

import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A text the back end translates replaces the string resource of the same name on the screens, from the first start. */
@RunWith(RobolectricTestRunner::class)
class TranslationTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun remoteTextReplacesTheResource() {
        backend.putTranslation("pl", "account_help_and_contact", "Pomoc i kontakt")
        val main = startToDashboard()
        tap(main, "accountButton")
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Pomoc i kontakt" in it } })
    }
}
