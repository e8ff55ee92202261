package app.navigation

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

/** P8.9 from the start: a pickup-point delivery opens the points (map, or list), and the point chosen from the list stands in the checkout. */
@RunWith(RobolectricTestRunner::class)
class PickupPointTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun chosenPointStandsInTheCheckout() {
        val main = startToDashboard()
        signUp()
        runBlocking { GlobalContext.get().get<AddToCartUseCase>().addProduct(1001, 1, "1001-M") }
        tap(main, "cartButton")
        tap(main, "goToCheckoutButton")
        tap(main, "checkoutPlaceOrderButton")
        tapText(main, "Pickup point")
        tap(main, "listButton")
        tapText(main, "Kiosk Centrum")
        tapText(main, "Select pickup point")
        type(main, "firstNameInput", "Ola")
        type(main, "lastNameInput", "Kot")
        type(main, "streetInput", "Długa")
        type(main, "streetNumberInput", "5")
        type(main, "postalCodeInput", "80827")
        type(main, "phoneNumberInput", "600100200")
        type(main, "cityInput", "Gdańsk")
        tap(main, "saveButton")

        assertNotNull(shownTexts(main).toString() + backend.requestLog, runUntil {
            shownTexts(main).takeIf { texts -> "Order summary" in texts && texts.any { "Kiosk Centrum" in it } && "firstNameInput" !in shownTestTags(main) }
        })
    }
}
