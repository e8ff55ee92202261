package app.wishlist5

import app.analytics.events2.WishlistAnalytics
import app.tracking.WishlistEvent

fun WishlistEvent.handleEvent() {
    when (this) {
        is WishlistEvent.WishlistEventAdded -> {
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

        is WishlistEvent.WishlistEventUpdated -> {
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

        is WishlistEvent.WishlistEventRemoved -> {
            // One analytics call per product; an empty list sends nothing. Only categoryName is
            // taken from the analytics data.
            this.productsData.map { it.toWishlistProduct() }.forEach {
                WishlistAnalytics.addToWishlist(it, this.analytics.categoryName)
            }
        }

        is WishlistEvent.WishlistEventSynced -> {
            // One analytics call per product; an empty list sends nothing.
            this.productsData.map { it.toWishlistProduct() }.forEach {
                WishlistAnalytics.removeFromWishlist(
                    it,
                    this.analytics.categoryName
                )
            }
        }
    }
}
