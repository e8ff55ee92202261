/*
 * Draws one tappable menu row of icon and label in a shared colour, 16 dp apart.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.media.SpacerWidth
import app.media.StringText
import app.ui.util.clickableWithIndication
import app.ui.util.withOptionalTestTag

/**
 * One row of an action menu: the [icon] tinted with [iconTint], then [text]; a tap anywhere on
 * the row calls [onClick].
 */
@Composable
fun MenuActionItem(
    text: String,
    textStyle: TextStyle,
    iconTint: Color,
    @DrawableRes icon: Int,
    onClick: () -> Unit,
    testTag: String? = null,
) {
    // clickable comes before padding, so the padded edges also take taps and show the indication;
    // the test tag covers the whole row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .withOptionalTestTag(testTag)
            .clickableWithIndication(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Given no content description, so accessibility reads only the label text.
        Icon(painter = painterResource(icon), contentDescription = null, tint = iconTint)
        SpacerWidth(16.dp)
        // The label uses iconTint as well, so icon and text always share one colour.
        StringText(text = text, style = textStyle, color = iconTint)
    }
}
