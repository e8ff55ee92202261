/*
 * A quick-reply button identified by its id and shown with a caption.
 */
package app.chat4

data class ChatItemQuickButton(
    val id: String,
    val caption: String,
)
