package com.prirovan.app.presentation.dashboard.cart

import app.account.AccountRefresher
import app.cart.AddToCartUseCase
import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the start: a signed-in user whose accepted terms are out of date is asked for them on opening the cart, then goes on to the checkout. */
@RunWith(RobolectricTestRunner::class)
class CartAgreementsTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun outdatedTermsAreAskedForInTheCart() {
        val main = startToDashboard()
        signUp()
        val account = backend.accounts.accounts.getValue("ola@example.com").apply { termsVersion = 0 }
        // The customer is kept as sign-in keeps it: the agreements check compares the kept customer's versions.
        runBlocking {
            GlobalContext.get().get<AccountRefresher>().refresh()
            GlobalContext.get().get<AddToCartUseCase>().addProduct(1001, 1, "1001-M")
        }
        tap(main, "cartButton")
        tap(main, "statusPositiveButton")
        assertNotNull(backend.requestLog.toString(), runUntil { true.takeIf { account.termsVersion == backend.accounts.termsVersion } })
        tap(main, "checkoutButton")

        assertNotNull(shownTestTags(main).toString(), runUntil { shownTestTags(main).takeIf { "checkoutPlaceOrderButton" in it } })
    }
}
