/*
 * Shows one tappable line of text whose colour is a colour resource, resolved with colorResource
 * while composing.
 */
package app.order.cells

import androidx.annotation.ColorRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.media.StringText
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication

/**
 * A full-width row with [title] in the colour [textColor]; while [enabled], a tap calls [action].
 */
@Composable
fun StyledTextCell(
    title: String,
    enabled: Boolean,
    @ColorRes textColor: Int,
    action: () -> Unit,
) {
    // The enabled flag is passed to clickableWithIndication, not checked around action; the click
    // modifier comes before the padding, so the padded full width is the tap area.
    StringText(
        text = title,
        style = ThemeProvider.currentTypography.body,
        color = colorResource(textColor),
        modifier = Modifier
            .fillMaxWidth()
            .clickableWithIndication(onClick = action, enabled = enabled)
            .padding(horizontal = 16.dp, vertical = 14.dp),
    )
}
