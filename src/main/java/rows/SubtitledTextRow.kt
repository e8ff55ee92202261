/*
 * Lays out a full-width tappable row with an optional leading composable, a label that fills the
 * remaining width and a tinted icon at the end. Padding is applied only when asked for, and the
 * three test tags are optional. The row holds no state: every tap goes to onClick.
 */
package rows

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.media.SpacerWidth
import app.media.StringText
import app.ui.util.clickableWithIndication
import app.ui.util.withOptionalTestTag

/**
 * A tappable row: [rightImage] (when given) before the [text], and [endIcon] tinted [endIconColor] at the end
 * (tagged [rightImageTestTag]); [padding] applies when [shouldApplyFixedPadding]. A tap anywhere calls [onClick].
 */
@Composable
fun SubtitledTextRow(
    text: String,
    textColor: Color,
    style: TextStyle,
    endIcon: Int,
    endIconColor: Color,
    shouldApplyFixedPadding: Boolean,
    padding: PaddingValues,
    testTag: String?,
    labelTestTag: String?,
    rightImageTestTag: String?,
    rightImage: (@Composable () -> Unit)?,
    onClick: () -> Unit,
) {
    // The click modifier comes before the padding, so the padded area is also tappable and is
    // covered by the indication.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .withOptionalTestTag(testTag)
            .clickableWithIndication(onClick = onClick)
            .then(if (shouldApplyFixedPadding) Modifier.padding(padding) else Modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without rightImage no spacer is added either, so the label starts at the row's edge.
        if (rightImage != null) {
            rightImage()
            SpacerWidth(width = 16.dp)
        }
        // weight(1f) gives the label all the width left after the leading image and the icon,
        // which keeps the icon at the end even when the text is short.
        StringText(text = text, style = style, color = textColor, modifier = Modifier.weight(1f), testTag = labelTestTag)
        // With a null contentDescription the icon is decorative for accessibility; the row's click
        // carries the action.
        Icon(
            painter = painterResource(endIcon),
            contentDescription = null,
            tint = endIconColor,
            modifier = Modifier.withOptionalTestTag(rightImageTestTag),
        )
    }
}
