/*
 * Checks that a bank-app link on the bank-payment page leaves the web view and starts an installed
 * app. The test reaches the payment screen through the shared checkout helpers. It then registers
 * a bank activity with Robolectric's package manager so the link's scheme can resolve. Inside the
 * payment screen's block it calls the web view's client with a tapped-link request and reads the
 * activity that was started.
 */
package payments.browser

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.prirovan.app.linkTapRequest
import com.prirovan.app.newCustomerCheckoutByCourier
import com.prirovan.app.placeOrderPaidBy
import com.prirovan.app.runPaymentScreen
import com.prirovan.app.runUntil
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.webViewIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the start: a link to a bank's app (an intent: link) on a payment page leaves the payment web view and opens
 * the installed app, as a browsable intent that names no component.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentWebViewLinksTest {
    private val backend = startStubBackend()

    /**
     * Stopping Koin lets the next test's app start begin Koin again, since Koin refuses to start
     * twice.
     */
    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun bankLinkOpensTheBanksApp() {
        val main = startToDashboard()
        newCustomerCheckoutByCourier(main)
        placeOrderPaidBy(main, "Belne tra")
        // The component only has to exist with a matching filter: VIEW with the BROWSABLE and
        // DEFAULT categories and the bankapp scheme.
        val bank = ComponentName("com.example.bank", "com.example.bank.PayActivity")
        shadowOf(main.packageManager).apply {
            addActivityIfNotPresent(bank)
            addIntentFilterForActivity(bank, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("bankapp")
            })
        }
        runPaymentScreen(main, "BelneTraPaymentActivity") { screen ->
            val web = runUntil { webViewIn(screen.window.decorView)?.takeIf { shadowOf(it).lastLoadedUrl != null } }!!
            // The link also names a component in this app; the assertions below expect that part
            // dropped.
            val link = "intent://pay?id=1#Intent;scheme=bankapp;component=com.prirovan.app/.presentation.main.MainActivity;end"
            // true means the web view does not load the link itself.
            assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, linkTapRequest(link)))
            // Started activities are drained in order, skipping any other start, until the bankapp
            // one; nextStartedActivity returns null when none are left, which ends the sequence.
            val opened = generateSequence { shadowOf(screen.application).nextStartedActivity }.firstOrNull { it.scheme == "bankapp" }
            assertEquals("bankapp://pay?id=1", opened?.dataString)
            assertEquals(null, opened!!.component)
            assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE))
            @Suppress("DEPRECATION") screen.onBackPressed()
        }
    }
}
