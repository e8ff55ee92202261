package app.dma

import android.content.Intent
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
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
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** From the start: with no consent saved the dashboard asks for it; accepting all sends the consent, and a link that then reaches the running app opens its page. */
@RunWith(RobolectricTestRunner::class)
class DmaConsentTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun dashboardAsksAndAcceptAllSends() {
        val main = startToDashboard()
        assertNotNull(shownTestTags(main).toString(), runUntil { "dmaAgreementDialog".takeIf { it in shownTestTags(main) } })
        tap(main, "acceptButton")

        assertNotNull(backend.requestLog.toString(), runUntil { backend.accounts.consents.lastOrNull() })

        // The dialog closed, a product link handed to the running main screen (paused, then resumed) opens its page.
        assertNotNull(runUntil { true.takeIf { "dmaAgreementDialog" !in shownTestTags(main) } })
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(main)
        instrumentation.callActivityOnNewIntent(main, Intent(Intent.ACTION_VIEW, Uri.parse("prirovan://pl/pl/oxford-shirt-EF300-59X")))
        // Instrumentation's resume only calls onResume; the activity's performResume moves its lifecycle, as Android does.
        ReflectionHelpers.callInstanceMethod<Unit>(main, "performResume", ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "newIntent"))
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Oxford shirt" in it } })
    }
}
