/*
 * Signs up, opens a new shipping address form and saves it three times: with a four-digit
 * postcode, then with a good postcode but a five-digit phone, and last with a prefixed phone. The
 * first two saves must show a field error and send no address to the back end; the third must
 * reach the stub account with the postcode hyphenated and the phone split into prefix and number.
 */
package app.forms

import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * From the start: the shipping address form follows the market's server-configured postcode
 * and phone patterns: a short postcode is refused, a typed "80827" takes the market's form "80-827";
 * a short phone number is refused, and "+48 600 100 200" saves split into "+48" and "600100200".
 */
@RunWith(RobolectricTestRunner::class)
class AddressFormRulesTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun postcodeFollowsTheMarketRules() {
        val main = startToDashboard()
        signUp()
        tap(main, "accountButton")
        tap(main, "myProfileButton")
        tap(main, "shippingAddressesCell")
        tap(main, "addButton")
        type(main, "firstNameInput", "Ola")
        type(main, "lastNameInput", "Kot")
        type(main, "streetInput", "Długa")
        type(main, "streetNumberInput", "5")
        // Four digits is shorter than the five-digit postcode accepted further down, so this save
        // must be refused in the form.
        type(main, "postalCodeInput", "8082")
        type(main, "phoneNumberInput", "600100200")
        type(main, "cityInput", "Gdańsk")
        tap(main, "saveButton")
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Invalid field postcode" in it } })
        // The request log shows the refusal happened in the app: no shipping address was posted.
        assertFalse(backend.requestLog.toString(), "POST /user/address/shipping" in backend.requestLog)

        type(main, "postalCodeInput", "80827")
        // Only the phone is wrong now, so the error shown next can only come from it.
        type(main, "phoneNumberInput", "12345")
        tap(main, "saveButton")
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Invalid field checkout vat" in it } })
        assertFalse(backend.requestLog.toString(), "POST /user/address/shipping" in backend.requestLog)

        type(main, "phoneNumberInput", "+48 600 100 200")
        tap(main, "saveButton")
        // getValue throws if signUp made no account under this e-mail, which fails the test at
        // once.
        val account = backend.accounts.accounts.getValue("ola@example.com")
        val saved = runUntil { account.shipping.lastOrNull() }
        assertEquals(backend.requestLog.toString(), listOf("80-827", "+48", "600100200"), saved?.let { listOf(it["postcode"], it["phonePrefix"], it["phoneNumber"]) })
    }
}
