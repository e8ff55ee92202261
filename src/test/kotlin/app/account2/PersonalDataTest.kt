/*
 * Edits the personal-data form after sign-up and reads the stub back end's account to confirm the
 * edits were stored. Gender is not typed: it is chosen by tapping the gender input and then the
 * woman button.
 */
package app.account2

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

/** From the start: a signed-in user edits the name, gender and phone in the personal data form, and the back end keeps them. */
@RunWith(RobolectricTestRunner::class)
class PersonalDataTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun editPersonalData() {
        val main = startToDashboard()
        signUp()
        tap(main, "accountButton")
        tap(main, "myProfileButton")
        tap(main, "editDataCell")
        type(main, "firstNameInput", "Ala")
        tap(main, "genderInput")
        tap(main, "womanButton")
        type(main, "phoneNumberInput", "+48600100200")
        tap(main, "saveButton")

        // getValue throws if sign-up left no account under that key. The account is fetched once,
        // so later polls see only changes made to this same object.
        val account = backend.accounts.accounts.getValue("ola@example.com")
        // Gender and phone are checked only for being set, not for their values.
        assertNotNull(backend.requestLog.toString(), runUntil { true.takeIf { account.firstName == "Ala" && account.gender != null && account.phoneNumber != null } })
    }
}
