/*
 * Holds a button's text, click action and enabled flag, all defaulted.
 */
package payment.input

class ButtonConfig(
    val text: String = "",
    val onClick: () -> Unit = {},
    val enabled: Boolean = true,
)
