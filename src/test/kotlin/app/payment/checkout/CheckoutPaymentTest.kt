package app.payment.checkout

import android.app.Activity
import app.cart.AddToCartUseCase
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.type
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * P9.1–P9.4 from the start: the checkout's payment-method sheet lists the cart's methods (one out of its amount range
 * unavailable), the chosen card payment is created on the back end and opens PayU, whose cancel ends on the error screen.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun cardPaymentIsCreatedAndItsCancelShown() {
        val main = startToDashboard()
        signUp()
        runBlocking { GlobalContext.get().get<AddToCartUseCase>().addProduct(1001, 1, "1001-M") }
        tap(main, "cartButton")
        tap(main, "goToCheckoutButton")
        tap(main, "checkoutPlaceOrderButton")
        tapText(main, "Courier")
        mapOf("firstNameInput" to "Ola", "lastNameInput" to "Kot", "streetInput" to "Długa", "streetNumberInput" to "5",
            "postalCodeInput" to "80827", "phoneNumberInput" to "600100200", "cityInput" to "Gdańsk").forEach { (tag, text) -> type(main, tag, text) }
        tap(main, "saveButton")
        tap(main, "checkoutPlaceOrderButton")
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Cash on delivery" in it && "Amount from 100,00PLN to 10000,00PLN" in it } })
        tapText(main, "Payu card pbl")
        tap(main, "checkoutAcceptTermsCheckbox")
        tap(main, "checkoutPlaceOrderButton")
        runPaymentScreen(main, "PayuPaymentActivity", "StandInWebPaymentActivity")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Checkout error title" in it } })
        val order = backend.paymentOrders.values.single()
        assertTrue(backend.requestLog.toString(), "POST /orders/${order.id}/payment" in backend.requestLog)
        assertEquals("lpp_newpayu", order.paymentMethod)
    }
}

/**
 * Runs the payment screen (activity [names] first) that [from] started for a result as Android would, with the
 * provider's screens it starts in turn ([names] after the first), then hands its result back to [from].
 */
private fun runPaymentScreen(from: Activity, vararg names: String) {
    val started = runUntil { generateSequence { shadowOf(from).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className?.endsWith(names[0]) == true } }
        ?: throw AssertionError("${names[0]} not started")
    @Suppress("UNCHECKED_CAST")
    val screen = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent).setup().get()
    if (names.size > 1) runPaymentScreen(screen, *names.copyOfRange(1, names.size))
    runUntil { screen.isFinishing.takeIf { it } }
    shadowOf(from).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
}
