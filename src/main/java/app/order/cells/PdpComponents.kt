package app.order.cells

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.cells.CellPosition
import app.media.StringText
import app.resources.R
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication
import app.ui.util.withOptionalTestTag

/**
 * Selectable list cells.
 */
object PdpComponents {

    /**
     * A full-width row with [text] and, while [isSelected], a check mark at its end; a tap anywhere
     * on the row calls [onClick]. A [CellPosition.TOP] cell has a divider above it.
     */
    @Composable
    fun renderStyledPrice(
        text: String,
        textStyle: TextStyle,
        position: CellPosition,
        isSelected: Boolean,
        onClick: () -> Unit,
        testTag: String? = null,
        labelTestTag: String? = null,
        rightIconTestTag: String? = null,
        minItemHeight: Dp = 48.dp,
    ) {
        Column(modifier = Modifier.fillMaxWidth().withOptionalTestTag(testTag)) {
            if (position == CellPosition.TOP) HorizontalDivider(color = ThemeProvider.currentColors.progressTrack)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = minItemHeight)
                    .clickableWithIndication(onClick = onClick)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                StringText(
                    text = text,
                    style = textStyle,
                    color = ThemeProvider.currentColors.textPrimary,
                    modifier = Modifier.weight(1f),
                    testTag = labelTestTag,
                )
                if (isSelected) {
                    Icon(
                        painter = painterResource(R.drawable.ic_check),
                        contentDescription = null,
                        tint = ThemeProvider.currentColors.textPrimary,
                        modifier = Modifier.withOptionalTestTag(rightIconTestTag),
                    )
                }
            }
        }
    }
}
