/*
 * Holds the four visual properties of a message box (background, text style, text colour, shape)
 * as a value compared field by field. defaultBoxSimpleStyle fills them from ThemeProvider, so it
 * can only be called during composition, and InfoBox uses it as its default style.
 */
package app.ui.textfield

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider

/**
 * Written by hand rather than as a data class, so it has no copy or componentN functions. Any new
 * property must also be added to equals, hashCode and toString.
 */
class BoxSimpleStyle(
    val backgroundColor: Color,
    val textStyle: TextStyle,
    val textColor: Color,
    val shape: Shape,
) {

  /**
   * Two styles are equal only when all four properties are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BoxSimpleStyle) return false

    if (backgroundColor != other.backgroundColor) return false
    if (textStyle != other.textStyle) return false
    if (textColor != other.textColor) return false
    if (shape != other.shape) return false

    return true
  }

  /**
   * Combines the same four properties that equals compares, multiplying by 31 at each step, so
   * equal styles always hash alike.
   */
  override fun hashCode(): Int {
    var result = backgroundColor.hashCode()
    result = 31 * result + textStyle.hashCode()
    result = 31 * result + textColor.hashCode()
    result = 31 * result + shape.hashCode()
    return result
  }

  override fun toString(): String {
    return "BoxSimpleStyle(backgroundColor=$backgroundColor, textStyle=$textStyle, textColor=$textColor, shape=$shape)"
  }
}

/** An information box in the theme's message colours, in the small body text, with rounded corners. */
@Composable
fun defaultBoxSimpleStyle(): BoxSimpleStyle = BoxSimpleStyle(
    backgroundColor = ThemeProvider.currentColors.messageBackground,
    textStyle = ThemeProvider.currentTypography.bodySmall,
    textColor = ThemeProvider.currentColors.messageText,
    shape = RoundedCornerShape(4.dp),
)
