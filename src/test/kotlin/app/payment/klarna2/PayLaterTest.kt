package app.payment.klarna2

import com.prirovan.app.placePayLaterOrder
import com.prirovan.app.runPaymentScreen
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tapText
import com.selviren.mobile.sdk.api.payments.IxveNexView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * From the start: pay later is offered for a cart within its amount range; the provider's view approves the
 * payment, whose token the app sends with the order payment, and the success screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class PayLaterTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun payLaterApprovedByTheProvidersView() {
        val main = startToDashboard()
        placePayLaterOrder(main)
        // The customer approves the payment in the provider's view, which hands the app its authorization token.
        IxveNexView.authorizationToken = "auth-token-1"
        runPaymentScreen(main, "IxveNexActivity") { tapText(it, "Submit") }

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Checkout success title" in it } })
        val order = backend.paymentOrders.values.single()
        assertEquals("lpp_klarna", order.paymentMethod)
        assertTrue(backend.requestLog.toString(), "GET /payments/session/lpp_klarna/${order.id}" in backend.requestLog)
    }
}
