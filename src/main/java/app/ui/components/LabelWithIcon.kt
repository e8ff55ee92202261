/*
 * Draws a 40.dp clickable color item from a url and a style, and when the Boolean named modifier
 * is true it adds a 16.dp selection tick in the top-end corner. renderItem is the entry point. It
 * picks one of the two private renderers from the ShapeType it gets. A RoundedShape leads to a
 * circle-clipped tick, and a RectangleShape leads to a square tick that may also carry a 1.dp
 * outline. Both renderers read the tick's background and tint from ThemeProvider.currentColors()
 * while composing.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.cart.product.ColorItemStyle
import app.cart.product.LinkText
import app.media.ResourceIconWithLabel
import app.resources2.ColorConstants
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication

object LabelWithIcon {
    // Plain variant: round selection tick, no border.
    @Composable
    private fun renderIcon(
        onClick: () -> Unit,
        url: String,
        style: ColorItemStyle,
        modifier: Boolean
    ) {
        // The click handler sits on the outer 40.dp box, so taps anywhere on the item reach
        // onClick; showIndication is passed as false.
        val modifier2 = Modifier.size(40.dp).clickableWithIndication(
            onClick = onClick,
            showIndication = false
        )
        Box(
            modifier = modifier2,
            contentAlignment = Alignment.Center
        ) {
            LinkText(url, style)
            // The tick is composed after LinkText, so it is drawn on top of it inside the Box.
            if (modifier) {
                val drawable = ColorConstants.selectedIcon
                val dp = 16.dp
                // align is reachable because this runs in the Box scope; TopEnd pins the tick to
                // the upper corner at the end side of the layout direction.
                val aligned = Modifier.size(dp).align(Alignment.TopEnd)
                val correctBg = aligned.clip(CircleShape)
                val modifier3 = correctBg.background(ThemeProvider.currentColors().iconBackground)
                val iconPainter = ThemeProvider.currentColors().iconTint
                ResourceIconWithLabel(drawable, modifier3, iconPainter)
            }
        }
    }

    // Bordered variant: square selection tick, outlined when the style has a border color.
    @Composable
    private fun renderUrl(
        url: String,
        modifier: Boolean,
        onClick: () -> Unit,
        style: ColorItemStyle
    ) {
        val modifier2 = Modifier.size(40.dp).clickableWithIndication(
            onClick = onClick,
            showIndication = false
        )
        Box(
            modifier = modifier2,
            contentAlignment = Alignment.Center
        ) {
            LinkText(
                url,
                style
            )
            if (modifier) {
                val drawable = ColorConstants.selectedIcon
                val dp = 16.dp
                val aligned = Modifier.size(dp).align(Alignment.TopEnd)
                val correctBg = aligned.clip(RectangleShape)
                val modifier3 = correctBg.background(ThemeProvider.currentColors().iconBackground)
                val borderColor = style.selectionBorderColor
                // The 1.dp border is chained after the clip and background of modifier3; when the
                // color is null, modifier3 is used unchanged.
                val modifier4 =
                    if (borderColor != null) {
                        val dp2 = 17.dp
                        modifier3.then(
                            Modifier.size(dp2).border(
                                1.dp,
                                borderColor
                            )
                        )
                    } else modifier3
                val iconPainter = ThemeProvider.currentColors().iconTint
                ResourceIconWithLabel(drawable, modifier4, iconPainter)
            }
        }
    }

    @Composable
    internal fun renderItem(
        url: String,
        modifier: Boolean,
        onClick: () -> Unit,
        style: ColorItemStyle,
        shape: ShapeType = RoundedShapes.roundedShape()
    ) {
        // Callers that leave out shape get RoundedShapes.roundedShape(), so StyledLink's TICK
        // branch renders whichever variant that default selects.
        when (shape) {
            is ShapeType.RectangleShape -> {
                renderUrl(url, modifier, onClick, style)
            }

            is ShapeType.RoundedShape -> {
                renderIcon(onClick, url, style, modifier)
            }
        }
    }
}
