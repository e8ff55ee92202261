package app.newsletter

import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.type
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: a guest turns the newsletter on in the settings and subscribes an e-mail in its sheet (a
 * malformed one is refused first). */
@RunWith(RobolectricTestRunner::class)
class NewsletterTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun guestSubscribesFromTheSettings() {
        val main = startToDashboard()
        tap(main, "accountButton")
        tap(main, "settingsAppButton")
        tap(main, "notificationsAndAgreementsCell")
        tap(main, "newsletterSwitch")
        // The back end refuses a malformed address; the sheet shows the field error it maps.
        type(main, "emailInput", "moda-fan.example.com")
        tap(main, "sendButton")
        assertNotNull(shownTexts(main).toString() + backend.requestLog, runUntil { shownTexts(main).takeIf { "Invalid email" in it } })
        type(main, "emailInput", "ola@example.com")
        tap(main, "sendButton")

        assertNotNull(
            backend.requestLog.toString(),
            runUntil { backend.accounts.newsletterEmails.takeIf { it == setOf("ola@example.com") } },
        )
    }
}
