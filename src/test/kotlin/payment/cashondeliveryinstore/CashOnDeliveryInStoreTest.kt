package payment.cashondeliveryinstore

import app.cart.AddToCartUseCase
import com.prirovan.app.placeOrderPaidBy
import com.prirovan.app.runUntil
import com.prirovan.app.shownTexts
import com.prirovan.app.signUp
import com.prirovan.app.startStubBackend
import com.prirovan.app.startToDashboard
import com.prirovan.app.tap
import com.prirovan.app.tapText
import com.prirovan.app.type
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** From the start: a store pickup paid cash on delivery in store is placed with that method and ends on the success screen. */
@RunWith(RobolectricTestRunner::class)
class CashOnDeliveryInStoreTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun storePickupPaidInStoreIsPlaced() {
        val main = startToDashboard()
        signUp()
        runBlocking { GlobalContext.get().get<AddToCartUseCase>().addProduct(1001, 1, "1001-M") }
        tap(main, "cartButton")
        tap(main, "checkoutButton")
        tap(main, "checkoutPlaceOrderButton")
        tapText(main, "Pickup in store")
        tap(main, "listButton")
        tapText(main, "Store Warszawa Centrum")
        tapText(main, "Select pickup point")
        // The map screen closes and the checkout at once opens the address form: typing before that second screen
        // change ends leaves the nav host's screen change unfinished under Robolectric (the checkout never resumes).
        repeat(25) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }
        mapOf("firstNameInput" to "Ola", "lastNameInput" to "Kot", "streetInput" to "Długa", "streetNumberInput" to "5",
            "postalCodeInput" to "80827", "phoneNumberInput" to "600100200", "cityInput" to "Gdańsk").forEach { (tag, text) -> type(main, tag, text) }
        tap(main, "saveButton")
        tap(main, "checkoutPlaceOrderButton")
        placeOrderPaidBy(main, "Cash on delivery")

        assertNotNull(shownTexts(main).toString(), runUntil { shownTexts(main).takeIf { "Checkout success title" in it } })
        val order = backend.paymentOrders.values.single()
        assertEquals(backend.requestLog.toString(), "cashondelivery_instore", backend.shop.orderDetailsOf(order.id, "PLN")?.let { (it["order"] as Map<*, *>)["paymentMethod"] })
    }
}
