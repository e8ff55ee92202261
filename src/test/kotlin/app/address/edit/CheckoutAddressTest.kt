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

/** From the start: a customer with no address gives the recipient's address at checkout, and the checkout shows it;
 * then the billing (invoice) address form takes another street, and the checkout shows it as the billing address.
 * The saved addresses' "add address" opens the checkout's own form: a city left out is asked for, and the saved address
 * comes back selected, so submitting it makes it the checkout's address. */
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
        tap(main, "editRecipientsDetailsButton")
        tap(main, "addAddress")
        mapOf("firstNameInput" to "Ewa", "lastNameInput" to "Lis", "streetInput" to "Leśna", "streetNumberInput" to "7",
            "postalCodeInput" to "80827", "phoneNumberInput" to "600100300").forEach { (tag, text) -> type(main, tag, text) }
        tap(main, "saveButton")
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Field required" in it } })
        type(main, "cityInput", "Gdańsk")
        tap(main, "saveButton")
        tapText(main, "Submit address")

        assertNotNull(
            shownTexts(main).toString() + backend.requestLog,
            runUntil { shownTexts(main).takeIf { texts -> texts.any { "Ewa Lis" in it } && texts.any { "Leśna 7" in it } && "addAddress" !in shownTestTags(main) } },
        )
    }
}
