package app.message

/**
 * Data container that represents message button.
 */
sealed class MessageButton(open val caption: String) {
  /**
   * Container for call type of a message button.
   *
   * @property caption the string to be displayed on the button.
   * @property phoneNumber contact number to be executed.
   */
  data class CallButton(
    override val caption: String,
    val phoneNumber: String
  ) : MessageButton(caption) {
    /**
     * The caption is overridden in each subclass so that data-class equality and copy include it.
     * toString drops the "Button" suffix.
     */
    override fun toString(): String = "Call(caption=$caption, phoneNumber=$phoneNumber)"
  }

  /**
   * Container for URL type of a message button.
   *
   * @property source URL source.
   * @property caption the string to be displayed on the button.
   * @property url string with URL to be opened.
   */
  data class UrlButton(
    val source: MessageSource,
    override val caption: String,
    val url: String
  ) : MessageButton(caption) {
    /**
     * Two url buttons are equal only if their source, caption and url all match.
     */
    override fun toString(): String = "Url(source=$source, caption=$caption, url=$url)"
  }

  /**
   * Container for default type of a message button.
   * @property caption the string to be displayed on the button.
   * @property buttonId allows to define custom behaviour for current button.
   */
  data class DefaultButton(
    override val caption: String,
    val buttonId: String
  ) : MessageButton(caption) {
    /**
     * buttonId is the value callers use to tell default buttons apart for custom behaviour.
     */
    override fun toString(): String = "Default(caption=$caption, buttonId=$buttonId)"
  }
}
