package app.button

import androidx.annotation.AnyRes
import alignment.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.media.ResourceIconWithLabel
import app.media.StringText
import app.ui.util.clickableWithIndication
import app.ui.util.withContentDescription
import app.ui.util.withOptionalTestTag
import layout.Spacer
import text.TextStyle2
import unit.DpUtils

/**
 * iconSize only fixes the row height; both icons are always drawn at 16 dp, and contentDescription
 * labels the whole row.
 */
@Composable
fun IconTextButton(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    text: String,
    textStyle: TextStyle2,
    @AnyRes icon: Int? = null,
    @AnyRes secondIcon: Int? = null,
    iconSize: Float = DpUtils.dp(40),
    color: ULong,
    spacing: Float,
    contentDescription: String? = null,
    testTag: String? = null,
    enabled: Boolean = true,
    softWrap: Boolean = false,
) = Row(
    modifier = Modifier
        .run {
            // Click handling and the disabled dimming come before the caller's modifier, so they
            // cover the whole row, including any padding it adds. Without onClick the row takes no
            // clicks.
            if (onClick != null) clickableWithIndication(onClick = onClick, enabled = enabled) else this
        }
        .run { if (!enabled) alpha(0.5f) else this }
        .withOptionalTestTag(testTag = testTag)
        .then(modifier)
        .height(iconSize)
        .withContentDescription(contentDescription = contentDescription),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
) {
    if (icon != null) {
        ResourceIconWithLabel(
            imageResource = icon,
            modifier = Modifier
                .size(DpUtils.dp(16)),
            color = color,
        )
        // Each spacer sits between its icon and the text, so a missing icon leaves no stray gap.
        Spacer(modifier = Modifier.width(spacing))
    }
    StringText(
        text = text,
        textStyle = textStyle,
        softWrap = softWrap,
        color = color
    )
    if (secondIcon != null) {
        Spacer(modifier = Modifier.width(spacing))
        ResourceIconWithLabel(
            imageResource = secondIcon,
            modifier = Modifier
                .size(DpUtils.dp(16)),
            color = color,
        )
    }
}
