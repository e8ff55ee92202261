package com.prirovan.app.presentation.main

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.cart.AddToCartUseCase
import com.prirovan.app.idleUntil
import com.prirovan.app.placeOrder
import com.prirovan.app.runUntil
import com.prirovan.app.scrollDown
import com.prirovan.app.shownTestTags
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.tap
import com.prirovan.app.tapText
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
import org.robolectric.shadows.ShadowChoreographer

/** From the start: a product link opens the app on a first run; it waits through the splash and market choice, then the product page opens over the dashboard; a cart link delivered to the running screen opens the cart, a product link a page that adds a size to the cart, an order link the order's details; a link's preview campaign goes to the campaign requests; a product link that starts the closed app opens its page, each time. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun productLinkOpensAfterTheStartScreens() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        ShadowChoreographer.setPaused(true)
        val link = Uri.parse("prirovan://pl/pl/linen-dress-AB123-00X")
        val first = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        // The first run's market choice restarts the main screen, without the link in its intent.
        val restart = runUntil { shadowOf(application).nextStartedActivity }!!
        first.pause().stop().destroy()
        var started = Robolectric.buildActivity(MainActivity::class.java, restart).setup()
        val main = started.get()

        assertNotNull(runUntil { shownTestTags(main).takeIf { "productDetails" in it } })
        assertTrue(shownTexts(main).toString(), "Linen dress" in shownTexts(main))

        // A cart link delivered to the running main screen (onNewIntent) opens the cart.
        runBlocking { GlobalContext.get().get<AddToCartUseCase>().addProduct(1001, 1, "1001-M") }
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, Intent(Intent.ACTION_VIEW, Uri.parse("prirovan://pl/pl/cart")))
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Go to checkout (129,99 PLN)" in it } })

        // A product link to the running main screen opens a page whose size sheet adds the chosen size to the cart.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, Intent(Intent.ACTION_VIEW, Uri.parse("prirovan://pl/pl/oxford-shirt-EF300-59X")))
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Oxford shirt" in it } })
        scrollDown(main, "productDetails")
        tap(main, "selectSizeButton")
        tapText(main, "L")
        scrollDown(main, "productDetails")
        tap(main, "addToCartButton")
        assertNotNull(backend.requestLog.toString(), runUntil { backend.requestLog.takeIf { log -> log.count { it == "POST /cart/item" } == 2 } })
        tap(main, "startButton")
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, Intent(Intent.ACTION_VIEW, Uri.parse("prirovan://pl/pl/cart")))
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Go to checkout (219,98 PLN)" in it } })

        // An order link in the custom scheme (its path without a leading slash) opens that order's details.
        signUp()
        val orderId = placeOrder()
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, Intent(Intent.ACTION_VIEW, Uri.parse("prirovan://pl/pl/account/orders/order/$orderId")))
        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Placed" in it } })

        // A link's Dynamic Yield preview campaign goes with the campaign requests of the product page it opens.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, Intent(Intent.ACTION_VIEW, Uri.parse("prirovan://pl/pl/linen-dress-AB123-00X?dyPreviewSelector=pdp-multi&dyApiPreview=preview-1")))
        val preview = runUntil { backend.dy.preview?.takeIf { it.first != null } }
        assertEquals(backend.requestLog.toString(), "pdp-multi" to "preview-1", preview)

        // The app closed, a product link that starts it again (market and consent kept) opens its page after the splash, each
        // time. The splash puts the link off; its answers, which hand the link on again, come in before the next frame
        // (idleUntil runs the main looper without moving its clock, so no frame runs meanwhile).
        repeat(2) { time ->
            started.pause().stop().destroy()
            started = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("prirovan://pl/pl/chinos-GH400-99X"))).setup()
            val links = started.get().viewModel.deepLinkEvents
            runUntil { true.takeIf { links.value == null } }
            idleUntil { links.value != null }
            assertNotNull(shownTexts(started.get()).toString(), runUntil { shownTexts(started.get()).takeIf { "Chinos" in it && "productDetails" in shownTestTags(started.get()) } })
            assertEquals(backend.requestLog.toString(), time + 1, backend.requestLog.count { it == "GET /product/GH400-99X" })
        }
    }
}
