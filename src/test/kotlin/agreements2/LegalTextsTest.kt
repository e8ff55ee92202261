package agreements2

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.prirovan.app.runUntil
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the start: the legal-information menu of the account tab opens the shop's terms, loaded from the back end. */
@RunWith(RobolectricTestRunner::class)
class LegalTextsTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun readTheTerms() {
        val main = startToDashboard()
        tap(main, "accountButton")
        tap(main, "legalInformationButton")
        tap(main, "termsAndConditionsButton")

        assertNotNull(backend.requestLog.toString(), runUntil {
            webViews(main.window.decorView).firstNotNullOfOrNull { shadowOf(it).lastLoadDataWithBaseURL?.data?.takeIf { "Terms of the" in it } }
        })
    }

    /** The web views under [view] (the legal text shows in one). */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
