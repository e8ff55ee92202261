package app.message

/**
 * Where a clicked url or button came from.
 */
enum class MessageSource {
    InlineText, UrlButtonTemplate, PersistentButtonsTemplate, ImageTemplate, CarouselTemplate, VideoTemplate
}
