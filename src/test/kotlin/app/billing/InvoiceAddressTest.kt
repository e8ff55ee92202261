/*
 * Opens the profile's invoice-data form for a newly signed-up user and fills it in. It then checks
 * only that the stub back end logged the billing-address request, not the values that were stored.
 */
package app.billing

import com.prirovan.app.runUntil
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.type
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: a signed-in user with no invoice data fills the invoice address form in the profile, which saves it. */
@RunWith(RobolectricTestRunner::class)
class InvoiceAddressTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun addInvoiceAddressInTheProfile() {
        val main = startToDashboard()
        signUp()
        tap(main, "accountButton")
        tap(main, "myProfileButton")
        tap(main, "invoiceDataCell")
        // This first save tap comes before any field is filled; the fields are typed only
        // afterwards and saved with a second tap.
        tap(main, "saveButton")
        type(main, "firstNameInput", "Ola")
        type(main, "lastNameInput", "Kot")
        type(main, "streetInput", "Długa")
        type(main, "streetNumberInput", "5")
        type(main, "postalCodeInput", "80827")
        // Unlike the shipping-address form, no phone number is typed here.
        type(main, "cityInput", "Gdańsk")
        tap(main, "saveButton")

        // The request is matched by method and path; the matched string is the non-null value that
        // runUntil waits for.
        assertNotNull(backend.requestLog.toString(), runUntil { "POST /user/address/billing".takeIf { it in backend.requestLog } })
    }
}
