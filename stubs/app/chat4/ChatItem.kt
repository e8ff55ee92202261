// Stand-in for the chat SDK's item of the chat screen's list (the SDK's core is not published): one message
// of the conversation, as the chat screen's view model (app/chat/ChatViewModel.kt) gives it to ChatFragment,
// in the two kinds the chat handlers (app/chat) tell apart.
package app.chat4

import app.chat3.messageIdUi
import app.message.Message

sealed class ChatItem {
    /** The conversation's message shown. */
    abstract val message: Message

    /** What a resend sends again: the message's bubble id. */
    fun content(): String = message.messageIdUi

    /** A text, button, template or announcement: its bubble [id], its [author] and its time ([timestamp]). */
    data class MessageItem(
        override val message: Message,
        val id: String,
        val author: ChatItemAuthor,
        val timestamp: Long,
    ) : ChatItem()

    /** A file (image, video, other); [fileId] downloads it. */
    data class FileItem(override val message: Message.File, val fileId: String) : ChatItem()
}
