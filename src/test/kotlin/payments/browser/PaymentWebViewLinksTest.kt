package payments.browser

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * P9.17 from the start: a link to a bank's app (an intent: link) on a payment page leaves the payment web view and opens
 * the installed app, as a browsable intent that names no component.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentWebViewLinksTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun bankLinkOpensTheBanksApp() {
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
        val bank = ComponentName("com.example.bank", "com.example.bank.PayActivity")
        shadowOf(main.packageManager).apply {
            addActivityIfNotPresent(bank)
            addIntentFilterForActivity(bank, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("bankapp")
            })
        }
        runPaymentScreen(main, "BelneTraPaymentActivity") { screen ->
            val web = runUntil { webViewIn(screen.window.decorView)?.takeIf { shadowOf(it).lastLoadedUrl != null } }!!
            val link = "intent://pay?id=1#Intent;scheme=bankapp;component=com.prirovan.app/.presentation.main.MainActivity;end"
            assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(link)))
            val opened = generateSequence { shadowOf(screen.application).nextStartedActivity }.firstOrNull { it.scheme == "bankapp" }
            assertEquals("bankapp://pay?id=1", opened?.dataString)
            assertEquals(null, opened!!.component)
            assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE))
            @Suppress("DEPRECATION") screen.onBackPressed()
        }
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
