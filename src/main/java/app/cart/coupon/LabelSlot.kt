package app.cart.coupon

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.media.ResourceIconWithLabel
import app.media.SpacerWidth
import app.ui.theme2.LabelContent
import app.ui.theme2.ThemeProvider
import app.ui.util.withOptionalTestTag

/**
 * Label content slot renderer for [labeledTextField].
 *
 * Renders an optional icon followed by the label text in a row.
 * Nothing is rendered when the label is null.
 *
 * @property label Optional text label (null renders nothing)
 * @property labelContent Content styling (color, icon resource ID)
 * @property testTag Semantic testing tag
 */
class LabelSlot(
    private val label: String?,
    private val labelContent: LabelContent,
    private val testTag: String
) {

    @Composable
    fun invoke(scope: AnimatedVisibilityScope) {
        // When label is null nothing is drawn at all, so the slot takes no padding or height.
        if (label != null) {
            // The row has 16dp horizontal insets and an 8dp top inset, with no bottom inset.
            Row(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 8.dp
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Icon + Text or just text
                labelContent.icon()?.let { iconRes ->
                    ResourceIconWithLabel(
                        iconRes = iconRes,
                        modifier = Modifier.size(16.dp),
                        tint = labelContent.color(),
                    )
                    // The gap exists only when an icon is shown. Without an icon the text starts
                    // directly at the 16dp start padding.
                    SpacerWidth(8.dp)
                }
                // Long labels wrap to at most three lines and then end in an ellipsis. The icon
                // and text share labelContent.color().
                Text(
                    text = label,
                    modifier = Modifier.withOptionalTestTag(testTag),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = ThemeProvider.currentExtras.textStyle,
                    color = labelContent.color(),
                )
            }
        }
    }
}
