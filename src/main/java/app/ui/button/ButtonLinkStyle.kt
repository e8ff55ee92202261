/*
 * Holds the text style, content colour and capitalisation flag of a button drawn as a link,
 * compared and hashed by value. The composable factory below fills it from the current theme, so
 * it can only be called during composition.
 */
package app.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.ui.theme2.ThemeProvider

class ButtonLinkStyle(
    val textStyle: TextStyle,
    val contentColor: Color,
    val textAllCaps: Boolean,
) {
    /**
     * After the identity check, all three fields must match for two styles to be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ButtonLinkStyle) return false
        if (textStyle != other.textStyle) return false
        if (contentColor != other.contentColor) return false
        if (textAllCaps != other.textAllCaps) return false
        return true
    }

    /**
     * Combines the same three fields as equals with a multiply-by-31 fold, keeping hash and
     * equality consistent.
     */
    override fun hashCode(): Int {
        var result = textStyle.hashCode()
        result = result * 31 + contentColor.hashCode()
        result = result * 31 + textAllCaps.hashCode()
        return result
    }

    override fun toString(): String {
        return "ButtonLinkStyle(textStyle=$textStyle, contentColor=$contentColor, textAllCaps=$textAllCaps)"
    }
}

/** The link style of buttons drawn as links: the theme's link text style and colour, not in capitals. */
@Composable
fun defaultButtonLinkStyle(): ButtonLinkStyle = ButtonLinkStyle(
    textStyle = ThemeProvider.currentExtras.linkTextStyle,
    contentColor = ThemeProvider.currentColors.link,
    textAllCaps = false,
)
