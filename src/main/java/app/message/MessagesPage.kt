package app.message

/**
 * Simple container with the status of current pagination and a list of messages.
 *
 * @property hasMorePages status of current pagination. Use this flag to continue pagination
 * if true, or stop it if false.
 * @property messages list of fetched messages.
 */
data class MessagesPage(
  val messages: List<Message?>,
  val hasMorePages: Boolean
) {
  /**
   * Agrees with the generated equals: hasMorePages adds 31 when true and 0 when false.
   */
  override fun hashCode(): Int = 31 * (if (hasMorePages) 1 else 0) + messages.hashCode()

  override fun toString(): String =
    "MessagesWithPaginationInfo(hasMorePages=$hasMorePages, messages=$messages)"

  @Suppress("FunctionName")
  companion object EmptyFactory {
    /**
     * Builds a new empty, final page on every access.
     */
    val empty get() = MessagesPage(emptyList(), false)
  }
}
