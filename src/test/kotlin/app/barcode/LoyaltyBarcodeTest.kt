package app.barcode

import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: a signed-in user opens the loyalty barcode from the account tab, then the home tab, and sees the customer's code. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyBarcodeTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun showLoyaltyBarcode() {
        val main = startToDashboard()
        signUp()
        val code = "G" + backend.accounts.accounts.getValue("ola@example.com").id
        tap(main, "accountButton")
        tap(main, "reIdButton")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { code in it && "Barcode title" in it } })
        // The home tab's "Show barcode" opens the same sheet.
        @Suppress("DEPRECATION") main.onBackPressed()
        runUntil { shownTexts(main).takeIf { "Barcode title" !in it } }
        tap(main, "startButton")
        tap(main, "dashboardBarcode")
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { code in it && "Barcode title" in it } })
    }
}
