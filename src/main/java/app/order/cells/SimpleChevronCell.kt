/*
 * Builds a tappable full-width row: the text takes all the width the optional trailing icon
 * leaves, and the icon is tinted with the theme's primary text colour, like the text.
 */
package app.order.cells

import androidx.annotation.DrawableRes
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
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication
import app.ui.util.withOptionalTestTag

/**
 * A full-width row with one line of text and, when [showEndIcon], the chevron icon [colorResource]
 * at its end; a tap anywhere on the row calls [onClick].
 */
@Composable
fun simpleChevronCell(
    item1: String,
    onClick: () -> Unit,
    @DrawableRes colorResource: Int,
    showEndIcon: Boolean = true,
    testTag: String? = null,
    rightTestTag: String? = null,
    centralTestTag: String? = null,
) {
    // The test tag and click handler come before the padding, so the tag and the tap area both
    // cover the whole padded row, not just its content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .withOptionalTestTag(testTag)
            .clickableWithIndication(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text the leftover width, so the icon keeps its own size and stays
        // at the end.
        StringText(
            text = item1,
            style = ThemeProvider.currentTypography.body,
            color = ThemeProvider.currentColors.textPrimary,
            modifier = Modifier.weight(1f),
            testTag = centralTestTag,
        )
        // When false, no icon is composed, rightTestTag goes unused and the text fills the row.
        if (showEndIcon) {
            // A null contentDescription makes the icon decorative to accessibility services.
            Icon(
                painter = painterResource(colorResource),
                contentDescription = null,
                tint = ThemeProvider.currentColors.textPrimary,
                modifier = Modifier.withOptionalTestTag(rightTestTag),
            )
        }
    }
}
