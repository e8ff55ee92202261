/*
 * Lays out one clickable menu row: an optional leading icon, a label that fills the remaining
 * width, and an optional trailing icon. SimpleMenuItem passes only text, style, click handler and
 * tags, so it gets the defaults: the theme's primary text colour and no icons.
 */
package menu

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.media.HorizontalSpacer
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication
import app.ui.util.withOptionalTestTag

/**
 * A row of a menu list: an icon, the label and, when [showTrailingIcon], a trailing icon (the
 * chevron); the whole row is clickable.
 */
@Composable
fun MenuItem(
    text: String,
    textStyle: TextStyle,
    titleColor: Color = ThemeProvider.currentColors.textPrimary,
    iconColor: Color = titleColor,
    icon: Int? = null,
    trailingIcon: Int? = null,
    trailingIconColor: Color = titleColor,
    showTrailingIcon: Boolean = false,
    onClick: () -> Unit,
    testTag: String? = null,
    labelTestTag: String? = null,
) {
    // The row is at least 56 dp tall but grows with labels that wrap. The test tag comes before
    // the click modifier and the padding, so it covers the whole tappable row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .withOptionalTestTag(testTag)
            .clickableWithIndication(onClick = onClick)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 16 dp spacer is added only together with the icon, so a row without an icon starts
        // its label right at the padding edge.
        if (icon != null) {
            Icon(painterResource(icon), contentDescription = null, tint = iconColor, modifier = Modifier.size(24.dp))
            HorizontalSpacer(16.dp)
        }
        // The label uses titleColor, which is also the default for both icon tints, so passing
        // only titleColor recolours the whole row.
        Text(text, style = textStyle, color = titleColor, modifier = Modifier.weight(1f).withOptionalTestTag(labelTestTag))
        // A trailing icon needs both the flag and a resource; either one alone shows nothing.
        if (showTrailingIcon && trailingIcon != null) {
            Icon(painterResource(trailingIcon), contentDescription = null, tint = trailingIconColor, modifier = Modifier.size(24.dp))
        }
    }
}

/** A menu row with the label alone. */
@Composable
fun SimpleMenuItem(
    text: String,
    textStyle: TextStyle,
    onClick: () -> Unit,
    testTag: String? = null,
    labelTestTag: String? = null,
) = MenuItem(text, textStyle, onClick = onClick, testTag = testTag, labelTestTag = labelTestTag)
