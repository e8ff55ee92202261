/*
 * Adds a shipping address through the profile after sign-up. It then checks the address twice:
 * field by field in the stub back end's stored account, and as text on the screen.
 */
package app.address

import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: a signed-in user adds a shipping address in the profile and sees it listed. */
@RunWith(RobolectricTestRunner::class)
class ShippingAddressesTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun addAnAddressInTheProfile() {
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
        // Typed as 80827, this value is expected back from the back end as 80-827.
        type(main, "postalCodeInput", "80827")
        type(main, "phoneNumberInput", "600100200")
        type(main, "cityInput", "Gdańsk")
        tap(main, "saveButton")

        // The back end keeps the address as typed (the form masks the postcode), and the list shows it.
        val saved = runUntil { backend.accounts.accounts["ola@example.com"]?.shipping?.singleOrNull() }
        // Expected values and stored keys are paired by position, so a new field needs an entry at
        // the same index in both lists. singleOrNull yields null when the account has no address
        // or more than one, which turns every compared value into null.
        assertEquals(backend.requestLog.toString(), listOf("Ola", "Kot", "Długa", "5", "80-827", "600100200", "Gdańsk"),
            listOf("firstname", "lastname", "street", "streetNumber", "postcode", "phoneNumber", "city").map { saved?.get(it) })
        // A shown text passes if it contains the street, so a longer line such as "Długa 5" also
        // matches.
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { texts -> texts.any { "Długa" in it } } })
    }
}
