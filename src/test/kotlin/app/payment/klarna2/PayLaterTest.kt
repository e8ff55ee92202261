package app.payment.klarna2

import android.app.Activity
import app.cart.AddToCartUseCase
import com.selviren.mobile.sdk.api.payments.IxveNexView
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
 * P9.12 from the start: pay later is offered for a cart within its amount range; the provider's view approves the
 * payment, whose token the app sends with the order payment, and the success screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class PayLaterTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun payLaterApprovedByTheProvidersView() {
        val main = startToDashboard()
        signUp()
        runBlocking { repeat(3) { GlobalContext.get().get<AddToCartUseCase>().addProduct(1001, 1, "1001-M") } }
        tap(main, "cartButton")
        tap(main, "goToCheckoutButton")
        tap(main, "checkoutPlaceOrderButton")
        tapText(main, "Courier")
        mapOf("firstNameInput" to "Ola", "lastNameInput" to "Kot", "streetInput" to "Długa", "streetNumberInput" to "5",
            "postalCodeInput" to "80827", "phoneNumberInput" to "600100200", "cityInput" to "Gdańsk").forEach { (tag, text) -> type(main, tag, text) }
        tap(main, "saveButton")
        tap(main, "checkoutPlaceOrderButton")
        tapText(main, "Klarna")
        tap(main, "checkoutAcceptTermsCheckbox")
        tap(main, "checkoutPlaceOrderButton")
        // The customer approves the payment in the provider's view, which hands the app its authorization token.
        IxveNexView.authorizationToken = "auth-token-1"
        runPaymentScreen(main, "IxveNexActivity") { tapText(it, "Submit") }

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Checkout success title" in it } })
        val order = backend.paymentOrders.values.single()
        assertEquals("lpp_klarna", order.paymentMethod)
        assertTrue(backend.requestLog.toString(), "GET /payments/session/lpp_klarna/${order.id}" in backend.requestLog)
    }
}

/**
 * Runs the payment screen (activity [names] first) that [from] started for a result as Android would, with the
 * provider's screens it starts in turn ([names] after the first), and what the user does there ([act]), then hands its
 * result back to [from].
 */
private fun runPaymentScreen(from: Activity, vararg names: String, act: (Activity) -> Unit = {}) {
    val started = runUntil { generateSequence { shadowOf(from).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className?.endsWith(names[0]) == true } }
        ?: throw AssertionError("${names[0]} not started")
    @Suppress("UNCHECKED_CAST")
    val screen = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent).setup().get()
    act(screen)
    if (names.size > 1) runPaymentScreen(screen, *names.copyOfRange(1, names.size))
    runUntil { screen.isFinishing.takeIf { it } }
    shadowOf(from).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
}
