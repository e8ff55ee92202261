package com.prirovan.app

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.cart.AddToCartUseCase
import com.payu.android.front.sdk.payment_library_webview_module.web.authorization.WebPaymentStatus
import com.payu.android.front.sdk.payment_library_webview_module.web.service.WebPaymentService
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stub.backend.StubBackend

/** A new customer's order of three shirts by courier, paid later (Klarna): placed, its provider's view comes next. */
fun placePayLaterOrder(main: Activity) {
    newCustomerCheckoutByCourier(main, shirts = 3)
    placeOrderPaidBy(main, "Klarna")
}

/** From the dashboard: a new customer signs up, puts [shirts] shirts in the cart and checks out by courier ([checkoutByCourier]). */
fun newCustomerCheckoutByCourier(main: Activity, shirts: Int = 1) {
    signUp()
    runBlocking { repeat(shirts) { GlobalContext.get().get<AddToCartUseCase>().addProduct(1001, 1, "1001-M") } }
    checkoutByCourier(main)
}

/** On the payment method sheet: [method] chosen, the terms accepted, the order placed. */
fun placeOrderPaidBy(main: Activity, method: String) {
    tapText(main, method)
    tap(main, "checkoutAcceptTermsCheckbox")
    tap(main, "checkoutPlaceOrderButton")
}

/**
 * A new customer's order by courier, a bank transfer (mTransfer) chosen among PayU's pay-by-links and placed: the back end
 * has its payment, which PayU's page, when it runs, pays and reports as a success. The payment order is returned.
 */
fun placeOrderPaidOnPayusPage(main: Activity, backend: StubBackend): StubBackend.PaymentOrder {
    newCustomerCheckoutByCourier(main)
    tapText(main, "Payu provider")
    placeOrderPaidBy(main, "mTransfer")
    val order = runUntil { backend.paymentOrders.values.singleOrNull()?.takeIf { it.paymentMethod == "lpp_newpayu" } }!!
    backend.setPaymentStatus(order.id, "capture")
    WebPaymentService.nextStatus = WebPaymentStatus.SUCCESS
    return order
}

/**
 * From the dashboard, with products in the cart: cart → checkout → courier to a Gdańsk address → the checkout's
 * place-order button, which opens the payment method sheet.
 */
fun checkoutByCourier(main: Activity) {
    tap(main, "cartButton")
    tap(main, "checkoutButton")
    tap(main, "checkoutPlaceOrderButton")
    tapText(main, "Courier")
    typeGdanskAddress(main)
    tap(main, "checkoutPlaceOrderButton")
}

/**
 * Runs the payment screen (activity [names] first) that [from] started for a result as Android would, with the
 * provider's screens it starts in turn ([names] after the first), and what the user does there ([act]), then hands its
 * result back to [to] ([from], or the activity rebuilt in its place).
 */
fun runPaymentScreen(from: Activity, vararg names: String, to: () -> Activity = { from }, act: (Activity) -> Unit = {}) {
    val started = runUntil { generateSequence { shadowOf(from).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className?.endsWith(names[0]) == true } }
        ?: throw AssertionError("${names[0]} not started")
    @Suppress("UNCHECKED_CAST")
    val screen = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent).setup().get()
    act(screen)
    if (names.size > 1) runPaymentScreen(screen, *names.copyOfRange(1, names.size))
    runUntil { screen.isFinishing.takeIf { it } }
    shadowOf(to()).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
}

/** The first web view in [view]'s tree. */
fun webViewIn(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { group ->
    (0 until group.childCount).firstNotNullOfOrNull { webViewIn(group.getChildAt(it)) }
}

/** The request of a tap on a link to [url] in the page. */
fun linkTapRequest(url: String) = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = true
    override fun getMethod() = "GET"
    override fun getRequestHeaders(): Map<String, String> = emptyMap()
}
