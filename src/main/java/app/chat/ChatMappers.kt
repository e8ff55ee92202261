/*
 * Maps message-layer data to chat UI values. A sender becomes a chat item author: an unspecified
 * sender maps to the unspecified author, and a user's fields are copied over. A message's display
 * text is its draftId when that is non-null, and its message otherwise.
 */
package app.chat

import app.chat4.ChatItemAuthor
import app.message.Message
import app.message.Sender

fun toMediaRatioUi(sender: Sender): ChatItemAuthor {
    return when (sender) {
        Sender.Unspecified -> ChatItemAuthor.ChatItemAuthorUnspecified
        is Sender.User -> ChatItemAuthor.ChatItemAuthorOtherUser(
            id = sender.id,
            firstName = sender.firstName,
            lastName = sender.lastName,
            imageUrl = sender.imageUrl,
        )
    }
}

fun Message.resolveText(): String {
    return draftId ?: message
}
