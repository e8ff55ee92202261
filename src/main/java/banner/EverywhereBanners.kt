package banner

/**
 * Each list is nullable, so a null list and an empty list stay distinct.
 */
data class EverywhereBanners(
    val categoryBanner: List<Any>?,
    val productInfobox: List<Any>?,
    val listingBubble: List<Any>?,
    val productGraphicBar: List<Any>?,
)
