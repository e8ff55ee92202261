package app.payment.payu

import com.prirovan.app.placeOrderPaidOnPayusPage
import com.prirovan.app.runPaymentScreen
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * From the start: a bank transfer chosen among PayU's pay-by-links is paid on PayU's page; once PayU reports it, the app checks the order's
 * payment status with the back end and shows the success screen.
 */
@RunWith(RobolectricTestRunner::class)
// A taller screen, so the PayU provider row stays in view below BLIK one-click's code option.
@Config(qualifiers = "h1280dp")
class PayuPayByLinkTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun bankTransferPaidOnPayusPage() {
        val main = startToDashboard()
        val order = placeOrderPaidOnPayusPage(main, backend)
        runPaymentScreen(main, "PayuPaymentActivity", "StandInWebPaymentActivity")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Checkout success title" in it } })
        assertTrue(backend.requestLog.toString(), "GET /orders/${order.id}/paymentStatus" in backend.requestLog)
    }
}
