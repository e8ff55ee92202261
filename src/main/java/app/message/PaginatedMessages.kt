package app.message

/**
 * Simple container for paginated messages.
 *
 * @property messages a list of messages
 * @property nextOffset offset for fetching the next portion of messages.
 */
internal data class PaginatedMessages(
  val messages: ArrayList<Message>,
  val nextOffset: Long?
)
