package app.chat4

/** Which row a message's delivery status shows: none, delivered (sending), read (uploaded), or the error with a retry. */
enum class MessageStatusViewType {
    NONE, SENDING, UPLOADED, ERROR
}
