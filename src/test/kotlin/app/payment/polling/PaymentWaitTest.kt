/*
 * Takes the poller from the Koin graph and seeds an unpaid order on the stub back end. It then
 * calls waitForPayment twice with the same options, setting the order's status to capture in
 * between.
 */
package app.payment.polling

import com.prirovan.app.startStubBackend
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Waiting for a payment ends when the provider reports it paid, and not before. */
@RunWith(RobolectricTestRunner::class)
class PaymentWaitTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun unpaidUntilTheProviderReportsTheCapture() = runBlocking {
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val waiter = GlobalContext.get().get<PayuStatusPoller>()
        backend.putPaymentOrder("ORD-1", 129.99)
        // One options object serves both waits, so the only thing that differs between the two
        // calls is the status the back end reports.
        val options = WaitForPaymentOptions("ORD-1", System.currentTimeMillis(), 0, 0)

        assertFalse(waiter.waitForPayment(options))
        // Once the back end reports capture, the same wait must return true.
        backend.setPaymentStatus("ORD-1", "capture")
        assertTrue(waiter.waitForPayment(options))
    }
}
