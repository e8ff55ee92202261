package app.cart.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider

/**
 * A cart banner's line of text (the free-shipping banners), centred, in the text size of the
 * dimension resource [fontSizeRes].
 */
@Composable
internal fun CartBannerText(text: String, color: Color, fontSizeRes: Int, testTag: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).testTag(testTag),
        color = color,
        fontSize = with(LocalDensity.current) { dimensionResource(fontSizeRes).toSp() },
        textAlign = TextAlign.Center,
    )
}

/** The paid-shipping label is drawn in the theme's primary text colour. */
@Composable
internal fun freeShippingBannerLabelStyle() = CartWhiteLabelPaidShippingStyle(ThemeProvider.currentColors.primaryText)
