/*
 * Holds a link's text, click action and enabled flag, all defaulted.
 */
package payment.input

class LinkConfig(
    val text: String = "",
    val onClick: () -> Unit = {},
    val enabled: Boolean = true
)
