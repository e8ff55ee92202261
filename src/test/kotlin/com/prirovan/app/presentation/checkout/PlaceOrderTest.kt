/*
 * Walks the checkout from the dashboard. A signed-up customer with one item picks courier delivery
 * and fills a Gdańsk address. The customer then chooses cash on delivery, accepts the terms and
 * places the order. The test passes once the success title and the back button show and the back
 * end has logged the order request.
 */
package com.prirovan.app.presentation.checkout

import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.toCheckoutDelivery
import com.prirovan.app.typeGdanskAddress
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: the cart's checkout takes delivery, address, payment and terms, places the order and shows the success screen. */
@RunWith(RobolectricTestRunner::class)
class PlaceOrderTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun checkoutPlacesTheOrder() {
        val main = startToDashboard()
        toCheckoutDelivery(main)
        tapText(main, "Courier")
        typeGdanskAddress(main)
        // Waits for the payment step and for the address fields to be gone, so the next tap comes
        // only after the address form has closed.
        runUntil { shownTexts(main).takeIf { "Select payment method" in it && "firstNameInput" !in shownTestTags(main) } }
        tap(main, "checkoutPlaceOrderButton")
        tapText(main, "Cash on delivery")
        tap(main, "checkoutAcceptTermsCheckbox")
        tapText(main, "Place order")

        // All three conditions are checked in one pass, so a success screen shown without a logged
        // order request still fails.
        assertNotNull(shownTexts(main).toString() + backend.requestLog, runUntil {
            shownTexts(main).takeIf { "Checkout success title" in it && "Back to dashboard" in it && "POST /checkout/order" in backend.requestLog }
        })
    }
}
