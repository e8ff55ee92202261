/*
 * Builds a WishlistRepository from a Retrofit instance, supplying one function that converts
 * product responses to CoreWishlistProduct and one that passes wishlist events to handleEvent.
 */
package app.di

import app.tracking.WishlistEvent
import app.wishlist2.WishlistRepository
import app.wishlist5.handleEvent
import app.wishlist5.toWishlistProduct
import com.weltetro.wishlist.api.response.WishlistProductResponse
import com.prirovan.core.data.CoreWishlistProduct
import retrofit2.Retrofit

class WishlistApiFactory {

    private fun toCoreProduct(it: WishlistProductResponse): CoreWishlistProduct = it.toWishlistProduct()

    private fun logResponse(it: WishlistEvent) = it.handleEvent()

    /**
     * The second argument is a positional null placed between named arguments, which Kotlin
     * accepts only because it sits in its own parameter's position.
     */
    fun createService(retrofit: Retrofit): WishlistRepository {
        return wishlist.WishlistRepository.factory(
            retrofit = retrofit,
            null,
            wishlistProductTransformer = ::toCoreProduct,
            wishlistEventHandler = ::logResponse
        )
    }
}
