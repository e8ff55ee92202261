/*
 * Drives the app from a fresh start to the dashboard against a stub back end, opens the account
 * tab as a guest, then signs up and checks that the same tab switches to the signed-in menu. Each
 * check polls until every expected test tag or text is shown and every excluded one is absent. The
 * back end and Koin are stopped after each test, so the next one starts from nothing.
 */
package com.prirovan.app.presentation.dashboard.account

import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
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

/** From the start: the account tab offers a guest sign-in and sign-up, and greets a signed-in user with the profile menu. */
@RunWith(RobolectricTestRunner::class)
class AccountMenuTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        // Clears Koin's global context, so the next test's app start can start it again.
        stopKoin()
    }

    @Test
    fun guestThenSignedInMenu() {
        val main = startToDashboard()
        tap(main, "accountButton")
        assertNotNull(shownTestTags(main).toString(), runUntil {
            // The block yields the tag set only when all four conditions hold, so a mix of guest
            // and signed-in screens fails the check.
            shownTestTags(main).takeIf { "guestAccountScreen" in it && "signInButton" in it && "signUpButton" in it && "myProfileButton" !in it }
        })

        // The tab is not tapped again: the signed-in menu must replace the guest screen on the
        // screen that is already open.
        signUp()
        assertNotNull(shownTestTags(main).toString(), runUntil {
            shownTestTags(main).takeIf { "accountScreen" in it && "myProfileButton" in it && "signOutButton" in it && "guestAccountScreen" !in it }
        })
        // The assertion message holds the texts read before the wait begins, not after it.
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Ola," in it } })
    }
}
