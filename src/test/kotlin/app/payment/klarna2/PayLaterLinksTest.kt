/*
 * Places a pay-later order, then, inside the provider's screen, calls the WebView client's link
 * hook directly with an https request and a javascript: request. The returned booleans show which
 * loads the client takes over. The application's queue of started activities is then drained to
 * see which link left the app.
 */
package app.payment.klarna2

import android.content.Intent
import com.prirovan.app.placePayLaterOrder
import com.prirovan.app.linkTapRequest
import com.prirovan.app.runPaymentScreen
import com.prirovan.app.runUntil
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.webViewIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the start: in the pay-later provider's web view, a tapped https link opens outside the app by ACTION_VIEW,
 * while a javascript: link is refused and opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
class PayLaterLinksTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own stub back
     * end.
     */
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        // stopKoin clears the global Koin context, so the next test starts with none left over.
        stopKoin()
    }

    @Test
    fun httpsLinkOpensOutsideJavascriptLinkRefused() {
        val main = startToDashboard()
        placePayLaterOrder(main)
        runPaymentScreen(main, "IxveNexActivity") { screen ->
            val web = runUntil { webViewIn(screen.window.decorView) }!!
            val client = shadowOf(web).webViewClient
            // A true result means the client handled the https URL itself instead of letting the
            // WebView load it.
            assertTrue(client.shouldOverrideUrlLoading(web, linkTapRequest("https://www.example.com/terms")))
            assertFalse(client.shouldOverrideUrlLoading(web, linkTapRequest("javascript:alert(1)")))
            // nextStartedActivity removes one intent per call and gives null when none are left,
            // which ends the sequence. Only ACTION_VIEW intents are kept.
            val opened = generateSequence { shadowOf(screen.application).nextStartedActivity }.filter { it.action == Intent.ACTION_VIEW }
            // Exactly one view intent, for the https link, is expected, so the refused javascript:
            // link must have started nothing.
            assertEquals(listOf("https://www.example.com/terms"), opened.map { it.dataString }.toList())
            @Suppress("DEPRECATION") screen.onBackPressed()
        }
    }
}
