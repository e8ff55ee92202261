/*
 * Draws a full-width row with text on the left and an optional icon at its end, then a divider
 * below it. The whole padded row is one click target.
 */
package cells

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.media.StringText
import app.ui.components.AppDivider
import app.ui.theme2.ThemeProvider

/**
 * A tappable list row: the text on the left and, when iconVisible, the icon at the end; a divider
 * below.
 */
@Composable
fun joinHorizontally(text: String, iconRes: Int, iconVisible: Boolean, onClick: () -> Unit) {
    // The clickable modifier comes before the padding, so the 16dp padding is part of the tap
    // area.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text all the width the icon leaves, which keeps the icon at the
        // row's end.
        StringText(
            text = text,
            style = ThemeProvider.currentTypography.body,
            color = ThemeProvider.currentColors.textPrimary,
            modifier = Modifier.weight(1f),
        )
        if (iconVisible) {
            // With no content description, accessibility services skip the icon and read only the
            // text.
            Icon(painter = painterResource(iconRes), contentDescription = null, tint = ThemeProvider.currentColors.textPrimary)
        }
    }
    // The divider is a sibling of the Row in the caller's layout, so it lies outside the row's
    // padding and click area.
    AppDivider()
}
