package app.cart

import com.prirovan.app.startStubBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

/** P8.2/P8.4: items go into the cart through the app's cart use cases, and a coupon takes its share off. */
@RunWith(RobolectricTestRunner::class)
class CartTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun addTwiceChangeQuantityAndApplyCoupon() = runBlocking {
        val koin = GlobalContext.get()
        koin.get<AddToCartUseCase>().addProduct(1001, 1, "1001-M")
        koin.get<AddToCartUseCase>().addProduct(1001, 1, "1001-M")
        val cart = koin.get<GetCartUseCase>().fetchCart()
        assertEquals(1, cart.items.size)
        assertEquals(2, cart.itemsQuantity)
        assertEquals(259.98, cart.productsFinalPrice, 0.001)

        val changed = koin.get<UpdateCartProductUseCase>().updateCartProduct(cart.items.single().productCartId, 3, "1001-M")
        assertEquals(3, changed.itemsQuantity)

        val discounted = koin.get<ProductLookupUseCase>().lookupProduct("SALE10")
        assertEquals(39.0, discounted.couponDiscount, 0.001)
        assertEquals(422, assertThrows(HttpException::class.java) {
            runBlocking { koin.get<ProductLookupUseCase>().lookupProduct("NOPE") }
        }.code())

        // The size is the sku's, the stock the catalogue's: Midi dress in S is sold out.
        koin.get<AddToCartUseCase>().addProduct(1002, 1, "AB124-99X-S")
        val withSoldOut = koin.get<GetCartUseCase>().fetchCart()
        assertEquals(setOf("M" to 1, "S" to 0), withSoldOut.items.map { it.size to it.stock }.toSet())
        assertTrue(withSoldOut.hasUnavailableItems)
    }
}
