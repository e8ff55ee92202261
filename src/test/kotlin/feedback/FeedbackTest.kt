/*
 * Two flows run in one app session. First, a guest rates the app low from the account tab and
 * fills the feedback form, which must reach the stub backend as POST /feedback. Then the user
 * signs up, places an order, and sends a help-desk message with that order picked. Steps go by
 * test tags or shown text, and the backend's request log is the failure message.
 */
package feedback

import com.prirovan.app.placeOrder
import com.prirovan.app.runUntil
import com.prirovan.app.signUp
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

/**
 * From the start: a low rating in the rate-app sheet leads to the feedback form, which sends; then,
 * signed in, the contact form's order field opens the orders sheet, whose order picked there is sent with the message.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun negativeRatingSendsFeedback() {
        val main = startToDashboard()
        tap(main, "accountButton")
        tap(main, "rateAppButton")
        tap(main, "rateAppSheetNegativeButton")
        type(main, "firstNameInput", "Ola")
        type(main, "lastNameInput", "Kot")
        type(main, "emailInput", "ola@example.com")
        type(main, "contentInput", "The size sheet is hard to find.")
        tap(main, "sendButton")

        // This only checks that the request was made, not what it carried.
        assertNotNull(backend.requestLog.toString(), runUntil { "POST /feedback".takeIf { it in backend.requestLog } })

        signUp()
        val orderId = placeOrder()
        tap(main, "accountButton")
        tap(main, "helpAndContactButton")
        tap(main, "optionCell_0")
        tap(main, "subjectCell")
        tap(main, "optionCell_FORM")
        type(main, "contentInput", "Where is my parcel?")
        tap(main, "orderIdInputPicker")
        // The orders sheet labels each order with its id, so this picks the order placed above.
        tapText(main, "Order $orderId")
        tap(main, "subjectInputPicker")
        tapText(main, "Return")
        tap(main, "sendButton")
        val sent = runUntil { backend.helpDesk.messages.singleOrNull() }
        assertEquals(backend.requestLog.toString(), orderId, sent?.get("orderId"))
    }
}
