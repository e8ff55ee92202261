package extensions

import app.message.Message
import app.message.MessageStatus

/** The message with [status] (the user's own kinds: text, button and file; any other is returned as it is). */
fun Message.withMessageStatus(status: MessageStatus): Message = when (this) {
    is Message.Text -> copy(messageStatus = status)
    is Message.Button -> copy(messageStatus = status)
    is Message.File -> copy(messageStatus = status)
    else -> this
}

/** The message with its details shown or hidden (text, button and file; any other is returned as it is). */
fun Message.withShowDetails(showDetails: Boolean): Message = when (this) {
    is Message.Text -> copy(showDetails = showDetails)
    is Message.Button -> copy(showDetails = showDetails)
    is Message.File -> copy(showDetails = showDetails)
    else -> this
}

/** Whether the message has the server's id: a draft's messageId is its draftId until the server's reply. */
val Message.hasMessageId: Boolean get() = messageId != draftId
