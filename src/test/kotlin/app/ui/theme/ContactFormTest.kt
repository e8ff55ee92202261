package app.ui.theme

import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: the contact form, with a subject picked in its sheet, sends the message to customer service and takes the user home; a second send does the same. */
@RunWith(RobolectricTestRunner::class)
class ContactFormTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun contactFormSendsTheMessage() {
        val main = startToDashboard()
        // Each send takes the user home, from where the form opens again for the next.
        repeat(2) { sends ->
            tap(main, "accountButton")
            tap(main, "helpAndContactButton")
            tap(main, "optionCell_0")
            tap(main, "subjectCell")
            tap(main, "optionCell_FORM")
            type(main, "firstNameInput", "Ola")
            type(main, "lastNameInput", "Kot")
            type(main, "emailInput", "ola@example.com")
            type(main, "contentInput", "Where is my parcel?")
            tap(main, "subjectInputPicker")
            tapText(main, "Return")
            tap(main, "sendButton")
            assertNotNull(backend.requestLog.toString(), runUntil { backend.helpDesk.messages.takeIf { it.size == sends + 1 } })
            assertNotNull(shownTestTags(main).toString(), runUntil { shownTestTags(main).takeIf { "dashboardList" in it } })
        }

        val sent = backend.helpDesk.messages.last()
        assertEquals(listOf(202L, "ola@example.com", "Where is my parcel?"),
            listOf((sent["subject"] as Number).toLong(), sent["email"], sent["content"]))
    }
}
