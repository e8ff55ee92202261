package app.payment.viewflow

import android.app.Activity
import android.os.Bundle
import androidx.test.platform.app.InstrumentationRegistry
import com.prirovan.app.di.paymentModule
import com.prirovan.app.presentation.main.MainActivity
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
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.context.unloadKoinModules
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * From the start: the app's process ends while PayU's page is open; the main screen is rebuilt from its saved state
 * with the payment part's objects new, PayU's result comes back to it with the payment's state, and the payment resumes
 * from that state: the app checks the order's payment status with the back end and shows the success screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1280dp")
class PaymentResumeTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun payuResultResumesThePaymentAfterProcessDeath() {
        val main = startToDashboard()
        val order = placeOrderPaidOnPayusPage(main, backend)
        lateinit var rebuilt: Activity
        runPaymentScreen(main, "PayuPaymentActivity", "StandInWebPaymentActivity", to = { rebuilt }) {
            // The process ends while PayU's page is open: the main screen's state is kept, the payment part is made
            // anew, and the main screen is rebuilt from its state to take PayU's result.
            val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, it) }
            unloadKoinModules(paymentModule)
            loadKoinModules(paymentModule)
            rebuilt = Robolectric.buildActivity(MainActivity::class.java, main.intent).setup(state).get()
        }

        assertNotNull(shownTexts(rebuilt).toString(), runUntil { shownTexts(rebuilt).takeIf { "Checkout success title" in it } })
        assertTrue(backend.requestLog.toString(), "GET /orders/${order.id}/paymentStatus" in backend.requestLog)
    }
}
