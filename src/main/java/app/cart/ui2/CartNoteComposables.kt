/*
 * Draws a cart note as a GridBanner with a fixed 16 dp icon. The paddings and the background come
 * from a CartBannerNoteStyle, which defaults to cartBannerNoteStyle().
 */
package app.cart.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.banner.GridBanner

@Composable
fun CartNote(
    text: String,
    color: Color,
    icon: Int,
    contentDescription: String?,
    style: CartBannerNoteStyle = cartBannerNoteStyle(),
) {
    // The icon size is the only fixed setting here; each other banner value comes from the
    // arguments or from the style.
    GridBanner(
        text = text,
        color = color,
        icon = icon,
        contentDescription = contentDescription,
        iconSize = 16.dp,
        horizontalInnerPadding = style.horizontalInnerPadding,
        verticalInnerPadding = style.verticalInnerPadding,
        backgroundColor = style.backgroundColor,
    )
}
