package app.order.cells

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.media.StringText
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication
import app.ui.util.withOptionalTestTag

/**
 * Rows of the product pages' pickers.
 */
object PdpComponents {

    /**
     * A full-width row of [text], at least [minHeight] tall, with [endIcon] in [endIconColor] at its
     * end while [isSelected]; a tap anywhere on the row calls [onClick].
     */
    @Composable
    fun renderStyledPrice(
        text: String,
        typo: TextStyle,
        endIconColor: Color,
        isSelected: Boolean,
        onClick: () -> Unit,
        @DrawableRes endIcon: Int,
        testTag: String? = null,
        accessibilityLabel: String? = null,
        minHeight: Dp = 48.dp,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = minHeight)
                .withOptionalTestTag(testTag)
                .let { row -> accessibilityLabel?.let { label -> row.semantics { contentDescription = label } } ?: row }
                .clickableWithIndication(onClick = onClick)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            StringText(text = text, style = typo, color = ThemeProvider.currentColors.textPrimary, modifier = Modifier.weight(1f))
            if (isSelected) {
                Icon(painter = painterResource(endIcon), contentDescription = null, tint = endIconColor)
            }
        }
    }
}
