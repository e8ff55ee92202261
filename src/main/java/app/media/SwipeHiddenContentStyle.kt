/*
 * An immutable style value holding the colors, text style and divider settings for swipe-hidden
 * content, with equality, hashing and text output based on all seven properties.
 */
package app.media

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * By default the divider takes the background color and has zero width.
 */
public class SwipeHiddenContentStyle(
   public val iconTintColor: Color,
   public val backgroundColor: Color,
   public val rippleColor: Color,
   public val textColor: Color,
   public val textStyle: TextStyle,
   public val dividerColor: Color = backgroundColor,
   public val dividerWidth: Dp = 0.dp,
) {

   /**
    * Two styles are equal only when all seven properties match, which keeps equals consistent with
    * hashCode.
    */
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SwipeHiddenContentStyle) return false

      if (iconTintColor != other.iconTintColor) return false
      if (backgroundColor != other.backgroundColor) return false
      if (rippleColor != other.rippleColor) return false
      if (textColor != other.textColor) return false
      if (textStyle != other.textStyle) return false
      if (dividerColor != other.dividerColor) return false
      if (dividerWidth != other.dividerWidth) return false

      return true
   }

   /**
    * This mixes the same seven properties in a fixed order with a multiplier of 31, so equal
    * styles give equal hashes.
    */
   override fun hashCode(): Int {
      var result = iconTintColor.hashCode()
      result = 31 * result + backgroundColor.hashCode()
      result = 31 * result + rippleColor.hashCode()
      result = 31 * result + textColor.hashCode()
      result = 31 * result + textStyle.hashCode()
      result = 31 * result + dividerColor.hashCode()
      result = 31 * result + dividerWidth.hashCode()
      return result
   }

   override fun toString(): String {
      return "SwipeHiddenContentStyle(iconTintColor=$iconTintColor, backgroundColor=$backgroundColor, rippleColor=$rippleColor, textColor=$textColor, textStyle=$textStyle, dividerColor=$dividerColor, dividerWidth=$dividerWidth)"
   }
}
