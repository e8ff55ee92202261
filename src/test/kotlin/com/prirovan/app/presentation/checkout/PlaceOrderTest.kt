package com.prirovan.app.presentation.checkout

import app.cart.AddToCartUseCase
import com.prirovan.app.runUntil
import com.prirovan.app.shownTestTags
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.type
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** P8.7/P8.13 from the start: the cart's checkout takes delivery, address, payment and terms, places the order and shows the success screen. */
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
        signUp()
        runBlocking { GlobalContext.get().get<AddToCartUseCase>().addProduct(1001, 1, "1001-M") }
        tap(main, "cartButton")
        tap(main, "goToCheckoutButton")
        tap(main, "checkoutPlaceOrderButton")
        tapText(main, "Courier")
        type(main, "firstNameInput", "Ola")
        type(main, "lastNameInput", "Kot")
        type(main, "streetInput", "Długa")
        type(main, "streetNumberInput", "5")
        type(main, "postalCodeInput", "80827")
        type(main, "phoneNumberInput", "600100200")
        type(main, "cityInput", "Gdańsk")
        tap(main, "saveButton")
        runUntil { shownTexts(main).takeIf { "Select payment method" in it && "firstNameInput" !in shownTestTags(main) } }
        tap(main, "checkoutPlaceOrderButton")
        tapText(main, "Cash on delivery")
        tap(main, "checkoutAcceptTermsCheckbox")
        tapText(main, "Place order")

        assertNotNull(shownTexts(main).toString() + backend.requestLog, runUntil {
            shownTexts(main).takeIf { "Checkout success title" in it && "Back to dashboard" in it && "POST /checkout/order" in backend.requestLog }
        })
    }
}
