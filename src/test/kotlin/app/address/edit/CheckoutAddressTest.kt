package app.address.edit

import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.shownTexts
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.toCheckoutDelivery
import com.prirovan.app.type
import com.prirovan.app.typeGdanskAddress
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** P8.12 from the start: a customer with no address gives the recipient's address at checkout, and the checkout shows it;
 * then the billing (invoice) address form takes another street, and the checkout shows it as the billing address. */
@RunWith(RobolectricTestRunner::class)
class CheckoutAddressTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun courierDeliveryAsksForTheAddress() {
        val main = startToDashboard()
        toCheckoutDelivery(main)
        tapText(main, "Courier")
        typeGdanskAddress(main)

        assertNotNull(
            shownTexts(main).toString() + backend.requestLog,
            runUntil { shownTexts(main).takeIf { texts -> texts.any { "Ola Kot" in it } && texts.any { "Długa" in it } && "firstNameInput" !in shownTestTags(main) } },
        )
        tap(main, "editBillingDetailsButton")
        type(main, "streetInput", "Polna")
        tap(main, "saveButton")
        assertNotNull(
            shownTexts(main).toString(),
            runUntil { shownTexts(main).takeIf { texts -> texts.any { "Polna 5" in it } && texts.any { "Długa" in it } && "streetInput" !in shownTestTags(main) } },
        )
    }
}
