package belneTra

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.net.URL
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
 * P9.13 from the start: the deferred-payment provider's web checkout opens in the payment web view on the page the back
 * end gave for the order's payment; the customer goes on there (its continue link) and the success screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class BelneTraOnlineTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun paidOnTheProvidersWebCheckout() {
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
        tapText(main, "Belne tra")
        tap(main, "checkoutAcceptTermsCheckbox")
        tap(main, "checkoutPlaceOrderButton")
        runPaymentScreen(main, "BelneTraPaymentActivity") { screen ->
            val web = runUntil { webViewIn(screen.window.decorView)?.takeIf { shadowOf(it).lastLoadedUrl != null } }!!
            val page = shadowOf(web).lastLoadedUrl
            assertTrue(page, page.endsWith("belnetra/pay/${backend.paymentOrders.values.single().id}"))
            val next = Regex("id=\"continue\" href=\"([^\"]+)\"").find(URL(page).readText())!!.groupValues[1]
            assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(next)))
        }

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Checkout success title" in it } })
        val order = backend.paymentOrders.values.single()
        assertEquals("lpp_belnetra", order.paymentMethod)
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

private fun webViewIn(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { group ->
    (0 until group.childCount).firstNotNullOfOrNull { webViewIn(group.getChildAt(it)) }
}

/** The request of a tap on a link to [url] in the page. */
private fun request(url: String) = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders(): Map<String, String> = emptyMap()
}
