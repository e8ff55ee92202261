package product.video

/**
 * The size a product video is served in; value is the response's size field.
 */
enum class VideoSize(val value: String) {
    MOBILE("mobile"),
}
