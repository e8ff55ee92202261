package app.payment.payu

import com.payu.android.front.sdk.payment_library_webview_module.web.authorization.WebPaymentStatus
import com.payu.android.front.sdk.payment_library_webview_module.web.service.WebPaymentService
import com.prirovan.app.newCustomerCheckoutByCourier
import com.prirovan.app.placeOrderPaidBy
import com.prirovan.app.runPaymentScreen
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tapText
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * P9.8 from the start: a bank transfer chosen among PayU's pay-by-links is paid on PayU's page; once PayU reports it, the app checks the order's
 * payment status with the back end and shows the success screen.
 */
@RunWith(RobolectricTestRunner::class)
// A taller screen, so the PayU provider row stays in view below BLIK one-click's code option (P9.7).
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
        newCustomerCheckoutByCourier(main)
        tapText(main, "Payu provider")
        placeOrderPaidBy(main, "mTransfer")
        // The payment is created, then paid on PayU's page, which tells the back end and returns success to the app.
        val order = runUntil { backend.paymentOrders.values.singleOrNull()?.takeIf { it.paymentMethod == "lpp_newpayu" } }!!
        backend.setPaymentStatus(order.id, "capture")
        WebPaymentService.nextStatus = WebPaymentStatus.SUCCESS
        runPaymentScreen(main, "PayuPaymentActivity", "StandInWebPaymentActivity")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Checkout success title" in it } })
        assertTrue(backend.requestLog.toString(), "GET /orders/${order.id}/paymentStatus" in backend.requestLog)
    }
}
