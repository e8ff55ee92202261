/*
 * Exercises the wishlist use cases through Koin, with no screen. A customer registers, the
 * wishlist is loaded, and product 1001 is added and fetched; the observed products must then be
 * exactly 1001. Moving the product and fetching again must leave the observed list empty. Each
 * check takes the flow's first matching value within ten seconds, so a list that never changes
 * fails instead of hanging.
 */
package app.wishlist5

import com.prirovan.app.startStubBackend
import app.network2.AuthService
import app.wishlist2.WishlistRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A signed-in customer's wishlist takes a product, shows it and lets it go again. */
@RunWith(RobolectricTestRunner::class)
class WishlistTest {
    private val backend = startStubBackend()

    @After
    fun stop() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun addShowAndRemove() = runBlocking {
        val koin = GlobalContext.get()
        koin.get<AuthService>().register("ola@example.com", "Secret-123", "Ola", "Nowak", 1, 1, null)
        koin.get<WishlistRepository>().loadWishlist(1L)

        koin.get<WishlistUpdateUseCase>().updateProduct(1001, "product", null, null)
        koin.get<WishlistFetchUseCase>().fetchWishlist()
        val products = withTimeout(10_000) {
            koin.get<WishlistObserveProductsUseCase>().observeProducts().first { it.isNotEmpty() }
        }
        // Compares only product ids, so the check ignores every other field of the observed
        // products.
        assertEquals(listOf(1001L), products.map { it.productId })

        koin.get<WishlistMoveUseCase>().moveProduct(1001, "product", null, null)
        koin.get<WishlistFetchUseCase>().fetchWishlist()
        assertEquals(emptyList<Any>(), withTimeout(10_000) {
            koin.get<WishlistObserveProductsUseCase>().observeProducts().first { it.isEmpty() }
        })
    }
}
