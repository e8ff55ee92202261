/*
 * Draws one tag whose text colour, fill and border all follow from selected and enabled, using the
 * current theme colours.
 */
package chips

import androidx.compose.foundation.border
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.media.StringText
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication

/**
 * A rounded text tag: filled when [selected], outlined otherwise; clicks only when [enabled]. [shape]
 * and [contentPadding] are its outline and inner padding.
 */
@Composable
fun SelectableTag(
    text: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(4.dp),
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
) {
    val colors = ThemeProvider.currentColors
    // Disabled wins over selected for the text colour, so a selected but disabled tag shows
    // disabled text on the primary fill. clip comes first so the fill and ripple keep the shape.
    // contentPadding comes last, so it sits inside the border and is tappable.
    StringText(
        text = text,
        style = ThemeProvider.currentTextStyles.body,
        color = if (!enabled) colors.disabled else if (selected) colors.white else colors.textPrimary,
        modifier = modifier
            .clip(shape)
            .background(if (selected) colors.primary else colors.background)
            .border(1.dp, if (selected) colors.primary else colors.border, shape)
            .clickableWithIndication(onClick = onClick, enabled = enabled)
            .padding(contentPadding),
    )
}
