package app.colors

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
 * P9.16 from the start: a payment screen drawn with the payment UI kit (the pay-later view's buttons in the app's
 * design) takes the customer's cancel (its link button), which ends on the
 * checkout error screen with no payment created.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentUiKitTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun cancelLinkOfThePaymentScreen() {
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
        runPaymentScreen(main, "IxveNexActivity") { tapText(it, "Cancel") }

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Checkout error title" in it } })
        val order = backend.paymentOrders.values.single()
        assertTrue(backend.requestLog.toString(), "POST /orders/${order.id}/payment" !in backend.requestLog)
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
