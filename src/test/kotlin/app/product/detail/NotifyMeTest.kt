/*
 * Opens a sold-out size's notify-me screen and submits with the field empty, expecting the
 * empty-email error. It then types an address and submits again. The stub back end's comingSoon
 * map, keyed by product id, must then hold exactly that address.
 */
package app.product.detail

import com.prirovan.app.runUntil
import com.prirovan.app.scrollDown
import com.prirovan.app.shownTexts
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
 * From the start: a sold-out size's "notify me" screen refuses an empty e-mail with the field's error, then
 * subscribes the typed e-mail to the product's return to stock.
 */
@RunWith(RobolectricTestRunner::class)
class NotifyMeTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun soldOutSizeSubscribesTheEmail() {
        val main = startToDashboard()
        tap(main, "categoriesButton")
        tapText(main, "Dresses")
        tapText(main, "Linen dress")
        scrollDown(main, "productDetails")
        tap(main, "soldOutSize")
        tap(main, "notifyMeButton")
        tapText(main, "Submit button")
        // The empty submit must be stopped by the form's own check before any address is typed.
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Email empty error" in it } })
        type(main, "emailInput", "ola@example.com")
        tapText(main, "Submit button")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Subscribed to product" in it } })
        // Comparing with a one-element set means product 1001 must have exactly this one
        // subscriber.
        assertEquals(setOf("ola@example.com"), backend.comingSoon[1001L])
    }
}
