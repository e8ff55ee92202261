/*
 * Registers a fake PDF viewer activity, places an order and taps its invoice action, then takes
 * the first started ACTION_VIEW intent. It checks that the intent's type is PDF and that the
 * invoice was requested from the back end. Finally it reads the file the intent points to in the
 * cache directory.
 */
package app.order

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import com.prirovan.app.placeOrder
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** From the start: the order's invoice action downloads the invoice PDF and hands it to the device's PDF viewer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1280dp")
class OrderInvoiceTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun invoiceOpensInThePdfViewer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val viewer = ComponentName("com.example.pdf", "com.example.pdf.Viewer")
        shadowOf(app.packageManager).addActivityIfNotPresent(viewer)
        // Without an activity that handles ACTION_VIEW for application/pdf, such an intent
        // resolves to no activity; this gives it one.
        shadowOf(app.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW, "application/pdf"))
        val main = startToDashboard()
        signUp()
        val orderId = placeOrder()
        tap(main, "accountButton")
        tap(main, "ordersAndReturnsButton")
        tapText(main, runUntil { shownTexts(main).firstOrNull { orderId in it } }!!)
        tap(main, "invoiceButton")

        // Drains the started activities until there are none left, skipping any that are not a
        // view intent.
        val opened = runUntil { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals("application/pdf", opened!!.type)
        assertTrue(backend.requestLog.toString(), "GET /orders/$orderId/invoice.pdf" in backend.requestLog)
        // The file is found in cacheDir by the last path segment of the intent's URI. ISO-8859-1
        // maps each byte to one character, so binary bytes do not fail decoding and the text
        // checks still work.
        val pdf = File(app.cacheDir, opened.data!!.lastPathSegment!!).readText(Charsets.ISO_8859_1)
        assertTrue(pdf, pdf.startsWith("%PDF") && "Invoice for order $orderId" in pdf)
    }
}
