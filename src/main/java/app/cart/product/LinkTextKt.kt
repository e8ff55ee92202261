/*
 * Shows an animation loaded from a URL in a frame styled like a colour swatch, using the border,
 * size and shape from the ColorItemStyle it is given.
 */
package app.cart.product

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.media.LottieFromUrl
import app.ui.theme2.ThemeProvider

@Composable
internal fun LinkText(url: String, style: ColorItemStyle) {
    // The clip comes after the border in the modifier chain, so it trims the animation to the
    // shape but not the outline; with the default style this is a 1 dp border round a 24 dp
    // square.
    LottieFromUrl(
        url = url,
        modifier = Modifier
            .border(
                width = style.borderWidth,
                color = style.borderColor,
                shape = style.shape
            )
            .size(style.size)
            .clip(style.shape),
        backgroundColor = ThemeProvider.currentColors.imagePlaceholder
    )
}
