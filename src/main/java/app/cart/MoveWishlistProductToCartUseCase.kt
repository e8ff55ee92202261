/*
 * Adds a wishlist product in a chosen size to the cart. When asked, it first removes the product
 * from the wishlist, passing along the source, brand and category.
 */
package app.cart

import app.tracking.WishlistState
import app.wishlist5.WishlistMoveUseCase
import app.wishlist5.toSuccess
import com.prirovan.core.data.CoreProductDetails
import com.prirovan.core.data.CoreProductSize

class MoveWishlistProductToCartUseCase(
    private val addToCartUseCase: AddToCartUseCase,
    private val removeWishlistProductUseCase: WishlistMoveUseCase
) {

    suspend fun moveToCart(
        productDetails: CoreProductDetails,
        productSize: CoreProductSize,
        removeFromWishlist: Boolean,
        source: String
    ) {
        // The wishlist step is skipped entirely when removeFromWishlist is false.
        if (removeFromWishlist) {
            // Exceptions from moveProduct are wrapped as WishlistState.Failure, then passed to
            // toSuccess.
            val wishlistState = runCatching {
                removeWishlistProductUseCase.moveProduct(
                    productId = productDetails.id,
                    source = source,
                    productBrand = productDetails.brand,
                    categoryName = productDetails.productCategory
                )
            }.getOrElse { WishlistState.Failure(it) }
            wishlistState.toSuccess()
        }

        // The product code is passed as the sku, so AddToCartUseCase rejects test-prefixed codes
        // with IllegalArgumentException after any wishlist removal has already run.
        addToCartUseCase.addProduct(productDetails.id, productSize.sizeId, productDetails.code)
    }
}
