/*
 * Describes a chat item's author: unspecified, or another user with an id and optional name and
 * image.
 */
package app.chat4

sealed class ChatItemAuthor {

    object ChatItemAuthorUnspecified : ChatItemAuthor()

    data class OtherUser(
        val id: String,
        val firstName: String?,
        val lastName: String?,
        val imageUrl: String?,
    ) : ChatItemAuthor()
}
