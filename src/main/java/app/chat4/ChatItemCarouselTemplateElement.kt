/*
 * Holds one carousel card: title, optional subtitle and image, buttons, media ratio, group
 * position and author.
 */
package app.chat4

data class ChatItemCarouselTemplateElement(
    val title: String,
    val subtitle: String?,
    val imageUrl: String?,
    val buttons: List<ChatItemQuickButton>,
    val mediaRatio: ElementAttachment,
    val carouselElementGroupPosition: CarouselElementGroupPosition,
    val author: ChatItemAuthor,
)
