package app.wishlist5

import app.analytics.events2.addToWishlist
import app.analytics.events2.removeFromWishlist
import app.tracking.WishlistEvent

fun WishlistEvent.handleEvent() {
    when (this) {
        is WishlistEvent.AddedProduct -> {
            // When productData is null, no analytics call is made.
            this.productData?.toWishlistProduct()
                ?.let {
                    addToWishlist(it, this.analytics.source)
                }
        }

        is WishlistEvent.RemovedProduct -> {
            // When productData is null, no analytics call is made.
            this.productData?.toWishlistProduct()
                ?.let {
                    removeFromWishlist(it, this.analytics.source)
                }
        }

        is WishlistEvent.AddedProducts -> {
            // One analytics call per product; an empty list sends nothing. Only description is
            // taken from the analytics data.
            this.productsData.map { it.toWishlistProduct() }.forEach {
                addToWishlist(it, this.analytics.description)
            }
        }

        is WishlistEvent.RemovedProducts -> {
            // One analytics call per product; an empty list sends nothing.
            this.productsData.map { it.toWishlistProduct() }.forEach {
                removeFromWishlist(it, this.analytics.description)
            }
        }

        // Remembered for after sign-in; nothing is sent yet.
        is WishlistEvent.RememberedProductToAdd -> Unit
    }
}
