/*
 * Shows link text in a small tappable column, optionally followed by a thin underline-like
 * divider.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cart.product.ColorItemStyle
import app.cart.product.LinkText
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication

@Composable
internal fun UrlLink(
    url: String,
    showDivider: Boolean,
    onClick: () -> Unit,
    style: ColorItemStyle
) {
    // The column is fixed at 32 dp square, and 8 dp of padding on three sides leaves 16 dp of
    // width. Because padding comes before clickable, taps on that padding edge do not reach
    // onClick.
    Column(
        modifier = Modifier
            .size(32.dp)
            .padding(
                start = 8.dp,
                top = 8.dp,
                end = 8.dp
            )
            .clickableWithIndication(
                onClick = onClick,
                showIndication = false
            )
    ) {
        LinkText(
            url = url,
            style = style
        )

        // The divider is 16 dp wide to fill the width left inside the padding, 0.5 dp tall, and
        // sits 3 dp below the text.
        if (showDivider) {
            Spacer(
                modifier = Modifier
                    .padding(top = 3.dp)
                    .size(width = 16.dp, height = 0.5f.dp)
                    .background(color = ThemeProvider.colors.text)
            )
        }
    }
}
