/*
 * Bundles four nullable banner lists, so callers must handle a null list as well as an empty one.
 */
package banner

data class EverywhereBanners(
    val categoryBanner: List<CategoryBanner>?,
    val productInfobox: List<ProductInfoboxBanner>?,
    val listingBubble: List<ListingBubbleBanner>?,
    val productGraphicBar: List<ProductGraphicBarEverywhereBanner>?,
)
