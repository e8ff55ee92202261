/*
 * Goes from the account tab through help and contact to the first option, its subject and that
 * subject's phone choice, then taps the phone number. It expects a dial intent for the number and
 * a logged request for contact section 10.
 */
package app.helpdesk2

import android.content.Intent
import android.net.Uri
import com.prirovan.app.runUntil
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the start: a subject's phone option loads its contact section, whose number opens the dialler. */
@RunWith(RobolectricTestRunner::class)
class ContactPhoneTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun phoneOptionOpensTheDialler() {
        val main = startToDashboard()
        tap(main, "accountButton")
        tap(main, "helpAndContactButton")
        tap(main, "optionCell_0")
        tap(main, "subjectCell")
        tap(main, "optionCell_PHONE")
        tap(main, "phoneCell")

        // Robolectric records started activities without launching them, so only the intent is
        // checked; the !! fails the test if none was recorded.
        val dial = runUntil { shadowOf(main).nextStartedActivity }!!
        assertEquals(Intent.ACTION_DIAL to Uri.parse("tel:+48 000 000 000"), dial.action to dial.data)
        assertTrue(backend.requestLog.toString(), "GET /helpdesk/contact/10" in backend.requestLog)
    }
}
