/*
 * Draws a centered row made of an optional leading icon, a text label and an optional trailing
 * icon, all tinted with the same color. The row's modifier chain adds click handling only when a
 * callback is given, fades the row when it is disabled and attaches an optional test tag. It then
 * applies the caller's modifier before fixing the height and the description. A spacer is added
 * only next to an icon that is present, so a text-only button has no gaps.
 */
package app.button

import androidx.annotation.AnyRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.media.ResourceIconWithLabel
import app.media.StringText
import app.ui.util.clickableWithIndication
import app.ui.util.withContentDescription
import app.ui.util.withOptionalTestTag
import app.ui.theme2.AppTheme

/**
 * The text and icons are textPrimary and 4 dp apart unless [color] and [spacing] say otherwise.
 * iconSize only fixes the row height; both icons are always drawn at 16 dp, and contentDescription
 * labels the whole row.
 */
@Composable
fun IconTextButton(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    text: String,
    textStyle: TextStyle,
    @AnyRes icon: Int? = null,
    @AnyRes secondIcon: Int? = null,
    iconSize: Dp = 40.dp,
    color: Color = AppTheme.colors.textPrimary,
    spacing: Dp = 4.dp,
    contentDescription: String? = null,
    testTag: String? = null,
    enabled: Boolean = true,
    softWrap: Boolean = false,
) = Row(
    modifier = Modifier
        .run {
            // With a null onClick no click modifier is added at all, so enabled then only drives
            // the fade below. Because these steps come before the caller's modifier, any padding
            // the caller passes lies inside the clickable, faded area.
            if (onClick != null) clickableWithIndication(onClick = onClick, enabled = enabled) else this
        }
        .run { if (!enabled) alpha(0.5f) else this }
        .withOptionalTestTag(testTag)
        .then(modifier)
        .height(iconSize)
        .withContentDescription(contentDescription),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
) {
    // The leading spacer is inside this branch, so spacing is only added when there is a leading
    // icon.
    if (icon != null) {
        ResourceIconWithLabel(
            iconRes = icon,
            modifier = Modifier
                .size(16.dp),
            tint = color,
        )
        Spacer(modifier = Modifier.width(spacing))
    }
    // The label is always drawn. Since softWrap defaults to false, a long label stays on one line.
    StringText(
        text = text,
        style = textStyle,
        softWrap = softWrap,
        color = color
    )
    // This mirrors the leading branch, with the spacer placed before the icon so the gap falls
    // between the text and the icon.
    if (secondIcon != null) {
        Spacer(modifier = Modifier.width(spacing))
        ResourceIconWithLabel(
            iconRes = secondIcon,
            modifier = Modifier
                .size(16.dp),
            tint = color,
        )
    }
}
