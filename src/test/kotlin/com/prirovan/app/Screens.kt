package com.prirovan.app

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ApplicationProvider
import app.account.AccountRefresher
import app.cart.AddToCartUseCase
import app.core.BuildType
import app.network2.AuthService
import app.network3.StoreApi
import app.returns.OrderListApi
import app.wishlist5.WishlistUpdateUseCase
import com.prirovan.app.presentation.main.MainActivity
import com.prirovan.core.data.net.CoreApiAddressRequest
import com.prirovan.core.data.net.CoreApiCheckoutRequest
import com.prirovan.core.data.net.CoreApiCustomerSingleAddressesRequest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stub.backend.StubBackend

/**
 * Lets the app run (the main looper's clock advances in 20 ms steps, the back end answers in real
 * time) until [value] gives a result or fifteen seconds pass. Screens need the Choreographer paused
 * (ShadowChoreographer.setPaused(true)) before their activity starts, so that endless animations let
 * each step end.
 */
fun <T : Any> runUntil(value: () -> T?): T? {
    val deadline = System.currentTimeMillis() + 15_000
    while (System.currentTimeMillis() < deadline) {
        value()?.let { return it }
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
    return value()
}

/**
 * Starts the main screen as on a first run: the splash picks the market the app configures and
 * restarts the main screen on it, which opens the home dashboard. Returns the restarted activity once
 * the dashboard shows;
 * the first one ends, as the restart's FLAG_ACTIVITY_CLEAR_TASK makes the system end it.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun startToDashboard(): Activity {
    val app = ApplicationProvider.getApplicationContext<Application>()
    ShadowChoreographer.setPaused(true)
    val first = Robolectric.buildActivity(MainActivity::class.java).setup()
    val restart = runUntil { shadowOf(app).nextStartedActivity }
    assertEquals(MainActivity::class.java.name, restart?.component?.className)
    assertTrue(restart!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    first.pause().stop().destroy()
    val main = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
    // A device's Compose view lays out when a frame's traversal draws it, after the frame's composition and before the
    // effects that this launched run (a sheet measured by then opens with its animation); Robolectric has no surface and
    // stops each traversal before drawing, so the layout is done just before, as the views would be drawn.
    main.window.decorView.viewTreeObserver.addOnPreDrawListener { composeRoots(main.window.decorView).forEach { it.measureAndLayoutForTest() }; true }
    // The splash hands over to the dashboard, whose list then shows: taps before that would be undone.
    awaitNode(main, "dashboardList")
    return main
}

/** The test tags of what the activity's Compose views show. */
fun shownTestTags(activity: Activity): List<String> = nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

/** Waits until [tag] is shown, then taps it (its nearest clickable node). */
fun tap(activity: Activity, tag: String) = click { awaitNode(activity, tag) }

/** Waits until the list tagged [tag] is shown, then scrolls it one screen height down. */
fun scrollDown(activity: Activity, tag: String) {
    awaitNode(activity, tag).config[SemanticsActions.ScrollBy].action!!.invoke(0f, activity.window.decorView.height.toFloat())
}

/** Waits until [text] is shown, then taps it (its nearest clickable node). */
fun tapText(activity: Activity, text: String, index: Int = 0) = click { awaitText(activity, text, index) }

/** Waits until [text] is shown, then touches its [link]th `link` annotation where it is drawn. */
fun tapLink(activity: Activity, text: String, link: Int = 0) {
    val node = settled { awaitText(activity, text) }
    val layout = mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }.single()
    val span = layout.layoutInput.text.getStringAnnotations("link", 0, layout.layoutInput.text.length)[link]
    val at = node.positionInWindow + layout.getBoundingBox((span.start + span.end) / 2).center
    val time = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.x, at.y, 0))
    }
}

/** Finds the node, lets a screen or sheet that is opening settle for half a second, and clicks it. */
private fun click(find: () -> SemanticsNode) {
    generateSequence(settled(find)) { it.parent }.first { SemanticsActions.OnClick in it.config }
        .config[SemanticsActions.OnClick].action!!.invoke()
}

/** Finds the node, lets a screen or sheet that is opening settle for half a second, and finds it again. */
private fun settled(find: () -> SemanticsNode): SemanticsNode {
    find()
    repeat(25) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }
    return find()
}

private fun awaitText(activity: Activity, text: String, index: Int = 0): SemanticsNode =
    runUntil { nodes(activity).filter { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.getOrNull(index) }
        ?: throw AssertionError("$text not shown: ${shownTexts(activity)}")

/** Waits until the field tagged [tag] is shown, then types [text] into it (its nearest editable node); [index] picks one of fields tagged alike. */
fun type(activity: Activity, tag: String, text: String, index: Int = 0) {
    val field = awaitNode(activity, tag, index)
    (sequenceOf(field) + field.children.asSequence() + field.children.flatMap { it.children })
        .first { SemanticsActions.SetText in it.config }
        .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
}

private fun awaitNode(activity: Activity, tag: String, index: Int = 0): SemanticsNode =
    runUntil { nodes(activity).filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.getOrNull(index) }
        ?: throw AssertionError("$tag not shown: ${shownTestTags(activity)}")

/** Signs a new customer (ola@example.com, Secret-123) up on the back end and waits until the app keeps the session. */
fun signUp(): AuthService = GlobalContext.get().get<AuthService>().also { auth ->
    runBlocking { auth.register("ola@example.com", "Secret-123", "Ola", "Kot", 1, 1, null) }
    runUntil { auth.sessionToken }
}

/**
 * Signs a customer (ola@example.com, Secret-123) up and out, opens the account tab's form that [button] opens ([screen]),
 * types the e-mail, what [fill] types and the password, and sends the form; returns the app's auth and the signed-out session.
 */
fun sendAuthForm(main: Activity, button: String, screen: String, fill: () -> Unit = {}): Pair<AuthService, String?> {
    val auth = signUp()
    val signedUp = auth.sessionToken
    runBlocking { auth.signOut() }
    val signedOut = runUntil { auth.sessionToken.takeIf { it != signedUp } }
    tap(main, "accountButton")
    tap(main, button)
    runUntil { shownTestTags(main).takeIf { screen in it && "guestAccountScreen" !in it } }
    type(main, "emailInput", "ola@example.com")
    fill()
    type(main, "passwordInput", "Secret-123")
    tap(main, button)
    return auth to signedOut
}

/**
 * Orders product 1001 in size M for the signed-in customer through the app's own services (cart, then a courier order
 * to a Warsaw address paid by [paymentMethod]) and returns the order's id.
 */
fun placeOrder(paymentMethod: String = "cod"): String = GlobalContext.get().let { koin ->
    runBlocking {
        koin.get<AddToCartUseCase>().addProduct(1001, 1, "1001-M")
        val address = CoreApiAddressRequest(isPrivate = true, firstName = "Ola", lastName = "Kot", street = "Prosta",
            streetNumber = "1", postcode = "00-001", city = "Warszawa", phoneNumber = "500000000")
        koin.get<StoreApi>().placeOrder(CoreApiCheckoutRequest("dpdmetacouriermethod", paymentMethod, CoreApiCustomerSingleAddressesRequest(address, address)))
        koin.get<OrderListApi>().getOrderTeasers().single().orderId
    }
}

/** Signs a customer up with product 1001 in size M in the cart, and opens the checkout's delivery methods (cart → checkout → its place-order button). */
fun toCheckoutDelivery(main: Activity) {
    signUp()
    runBlocking { GlobalContext.get().get<AddToCartUseCase>().addProduct(1001, 1, "1001-M") }
    tap(main, "cartButton")
    tap(main, "checkoutButton")
    tap(main, "checkoutPlaceOrderButton")
}

/** Fills the address form shown with a Gdańsk address (Ola Kot, Długa 5, 80827, phone 600100200) and saves it. */
fun typeGdanskAddress(main: Activity) {
    mapOf("firstNameInput" to "Ola", "lastNameInput" to "Kot", "streetInput" to "Długa", "streetNumberInput" to "5",
        "postalCodeInput" to "80827", "phoneNumberInput" to "600100200", "cityInput" to "Gdańsk").forEach { (tag, text) -> type(main, tag, text) }
    tap(main, "saveButton")
}

/** Signs a customer up, refreshes the account as sign-in does (which loads the wishlist) and puts product 1001 on it. */
fun signUpWithWishlistProduct(backend: StubBackend) {
    signUp()
    runBlocking { GlobalContext.get().get<AccountRefresher>().refresh() }
    runUntil { backend.requestLog.takeIf { "GET /wishlist" in it } }
    runBlocking { GlobalContext.get().get<WishlistUpdateUseCase>().updateProduct(1001, "product", null, null) }
}

/**
 * Opens the debug menu from the account tab as in a debug build: the app binds the release build type, whose account
 * tab has no debug entry, so a debug one is loaded over it first.
 */
fun openDebugMenu(activity: Activity) {
    loadKoinModules(module { single { BuildType("debug") } })
    tap(activity, "accountButton")
    tapText(activity, "Debug")
}

/**
 * Opens the help desk's chat from the account tab (first option and subject) and waits until its conversation listens
 * for new messages; returns the chat's message list and the conversation's id on the stub chat server.
 */
fun openHelpDeskChat(activity: Activity, backend: StubBackend): Pair<RecyclerView, String> {
    tap(activity, "accountButton")
    tap(activity, "helpAndContactButton")
    tap(activity, "optionCell_0")
    tap(activity, "subjectCell")
    tap(activity, "chatCell")
    val messages = runUntil { activity.findViewById<RecyclerView>(R.id.recycler_view) }!!
    val conversationId = runUntil { backend.chat.users.values.singleOrNull()?.conversationId?.takeIf { !backend.chat.subscribers[it].isNullOrEmpty() } }!!
    return messages to conversationId
}

/**
 * The chat list's views: the list adds its rows' views when laid out, and no frame is drawn here, so it is laid out
 * first at its host's width with its height left open (every row is laid out).
 */
fun chatViews(messages: RecyclerView): List<View> {
    val width = messages.width.takeIf { it > 0 } ?: messages.rootView.width
    messages.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    messages.layout(messages.left, messages.top, messages.left + width, messages.top + messages.measuredHeight)
    return descendants(messages)
}

/** The texts the chat's list shows, top to bottom. */
fun chatTexts(messages: RecyclerView): List<String> =
    chatViews(messages).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotEmpty() }.map { it.text.toString() }

/** The view and every view under it. */
fun descendants(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { descendants(group.getChildAt(it)) } } ?: emptyList())

/** The texts that the activity's Compose views show. */
fun shownTexts(activity: Activity): List<String> =
    nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/**
 * The semantics of what the activity shows, after a measure and layout pass: the window's own
 * traversals don't run while the Choreographer is paused, and lazy lists compose their items only
 * when measured.
 */
@OptIn(ExperimentalComposeUiApi::class)
private fun nodes(activity: Activity): List<SemanticsNode> =
    windows(activity).flatMap(::composeRoots).onEach { it.measureAndLayoutForTest() }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

/** The activity's window and those of its dialogs (a dialog destination shows in a window of its own). */
private fun windows(activity: Activity): List<View> = listOf(activity.window.decorView) + WindowManagerGlobal.getInstance().let { manager ->
    manager.viewRootNames.map(manager::getRootView).filter { root ->
        generateSequence(root.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity }
    }
}

fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}
