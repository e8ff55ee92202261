/*
 * Signs up, opens the account tab, waits for the welcome coupon and its discount, then taps its
 * copy action and reads the system clipboard. The expected code is built from the stub back end's
 * record of the signed-up account, so the test follows whatever id the back end gives that
 * account.
 */
package com.prirovan.app.presentation.dashboard.account

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: the account tab lists a signed-in user's loyalty coupons, and copying one puts its code on the clipboard. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyCouponsTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun copyACouponCode() {
        val main = startToDashboard()
        signUp()
        // The coupon code is "WELCOME" followed by the account id, so an account with id 7 gives
        // "WELCOME7"; getValue fails at once if signUp stored no account under this address.
        val code = "WELCOME" + backend.accounts.accounts.getValue("ola@example.com").id
        tap(main, "accountButton")
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Welcome" in it && "-10%" in it } })
        tapText(main, "Coupon copy code")

        val clipboard = ApplicationProvider.getApplicationContext<Application>().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Polls the clipboard's first item until its text equals the code; an empty clipboard or
        // another text gives null and the wait goes on.
        assertNotNull(runUntil { clipboard.primaryClip?.getItemAt(0)?.text?.toString()?.takeIf { it == code } })
    }
}
