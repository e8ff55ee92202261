package app.wishlist5

import app.analytics.events2.WishlistAnalytics
import app.tracking.WishlistEvent

fun WishlistEvent.handleEvent() {
    when (this) {
        is WishlistEvent.AddedProduct -> {
            // When productData is null, no analytics call is made.
            this.productData?.toWishlistProduct()
                ?.let {
                    WishlistAnalytics.addToWishlist(
                        it,
                        this.analytics.categoryName,
                        this.analytics.source,
                        this.analytics.productBrand
                    )
                }
        }

        is WishlistEvent.RemovedProduct -> {
            // When productData is null, no analytics call is made.
            this.productData?.toWishlistProduct()
                ?.let {
                    WishlistAnalytics.removeFromWishlist(
                        it,
                        this.analytics.categoryName,
                        this.analytics.source
                    )
                }
        }

        is WishlistEvent.AddedProducts -> {
            // One analytics call per product; an empty list sends nothing. Only categoryName is
            // taken from the analytics data.
            this.productsData.map { it.toWishlistProduct() }.forEach {
                WishlistAnalytics.addToWishlist(it, this.analytics.description)
            }
        }

        is WishlistEvent.RemovedProducts -> {
            // One analytics call per product; an empty list sends nothing.
            this.productsData.map { it.toWishlistProduct() }.forEach {
                WishlistAnalytics.removeFromWishlist(
                    it,
                    this.analytics.description
                )
            }
        }

        // Remembered for after sign-in; nothing is sent yet.
        is WishlistEvent.RememberedProductToAdd -> Unit
    }
}
