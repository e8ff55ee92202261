/*
 * Lays out a 16 dp icon and a line of text side by side, with one colour tinting both. InfoBox
 * draws them inside a padded, rounded, filled box built from a BoxSimpleStyle. BoxSimpleText is a
 * bare row whose modifier, colour and gap all come from the caller.
 */
package app.ui.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.media.ResourceIconWithLabel
import app.media.SpacerWidth
import app.media.StringText
import app.ui.theme2.ThemeProvider

/**
 * The order of the modifiers matters. The first padding (16/8 dp) sits outside the clip and
 * background, so it acts as a margin. The clip comes before the background, so the fill takes the
 * rounded shape. The last padding (16/12 dp) spaces the content inside the fill. A null
 * backgroundColor falls back to the style's own background.
 */
@Composable
fun InfoBox(
    iconRes: Int,
    text: String,
    style: BoxSimpleStyle = defaultBoxSimpleStyle(),
    backgroundColor: Color? = null
) = Row(
    Modifier
        .padding(
            horizontal = 16.dp,
            vertical = 8.dp
        )
        .fillMaxWidth()
        .clip(style.shape)
        .background(backgroundColor ?: style.backgroundColor)
        .padding(
            horizontal = 16.dp,
            vertical = 12.dp
        ),
    verticalAlignment = Alignment.CenterVertically
) {
  ResourceIconWithLabel(
      iconRes,
      Modifier.size(16.dp),
      style.textColor
  )

  // The gap is fixed at 8 dp here, while BoxSimpleText takes it as a parameter.
  SpacerWidth(8.dp)
  StringText(
      text = text,
      style = style.textStyle,
      color = style.textColor
  )
}

/**
 * An icon and a text side by side in one colour, horizontalSpace apart; label describes the icon.
 */
@Composable
fun BoxSimpleText(
    modifier: Modifier,
    message: String,
    iconRes: Int,
    color: Color,
    horizontalSpace: Dp,
    label: String? = null,
) = Row(modifier, verticalAlignment = Alignment.CenterVertically) {
  // label is passed on as the icon's content description, and it stays null unless the caller
  // gives one.
  ResourceIconWithLabel(iconRes, Modifier.size(16.dp), color, contentDescription = label)
  SpacerWidth(horizontalSpace)
  // The text style is always bodySmall, whatever the caller's modifier or colour.
  StringText(
      text = message,
      style = ThemeProvider.currentTypography.bodySmall,
      color = color
  )
}
