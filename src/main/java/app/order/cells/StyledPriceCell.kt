package app.order.cells

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.media.StringText
import menu.MenuItem
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication
import app.ui.util.withOptionalTestTag

/**
 * A full-width selectable row: the image [imageRes], the [title], and the icon [checkedIconRes] at
 * its end while [isChecked]; a tap anywhere on the row calls [onClick].
 */
@Composable
fun renderStyledPrice(
    title: String,
    backgroundColor: Color,
    @DrawableRes imageRes: Int,
    @DrawableRes checkedIconRes: Int,
    isChecked: Boolean,
    onClick: () -> Unit,
    testTag: String? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .withOptionalTestTag(testTag)
            .clickableWithIndication(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painter = painterResource(imageRes), contentDescription = null)
        Spacer(modifier = Modifier.width(16.dp))
        StringText(
            text = title,
            style = ThemeProvider.currentTypography.body,
            color = ThemeProvider.currentColors.textPrimary,
            modifier = Modifier.weight(1f),
        )
        if (isChecked) {
            Icon(
                painter = painterResource(checkedIconRes),
                contentDescription = null,
                tint = ThemeProvider.currentColors.textPrimary,
            )
        }
    }
}

/**
 * A menu cell: the [icon], the [text] and, when [showEndIcon], the [endIcon] at its end, all in
 * [textColor]; a tap anywhere on the cell calls [onClick].
 */
@Composable
fun renderStyledPrice(
    @DrawableRes icon: Int,
    text: String,
    @DrawableRes endIcon: Int,
    textColor: Color,
    showEndIcon: Boolean,
    onClick: () -> Unit,
    cellTag: String? = null,
    imageTag: String? = null,
    labelTag: String? = null,
) = MenuItem(
    text = text,
    textStyle = ThemeProvider.currentTypography.body,
    titleColor = textColor,
    icon = icon,
    trailingIcon = endIcon,
    showTrailingIcon = showEndIcon,
    onClick = onClick,
    testTag = cellTag,
    labelTestTag = labelTag,
)

/**
 * A menu row of [text] in [style]; a tap calls [onClick] while [enabled].
 */
@Composable
fun renderStyledPrice(
    text: String,
    style: TextStyle,
    enabled: Boolean,
    onClick: () -> Unit,
    buttonTestId: String? = null,
    actionIconTestId: String? = null,
) = MenuItem(
    text = text,
    textStyle = style,
    onClick = { if (enabled) onClick() },
    testTag = buttonTestId,
    labelTestTag = actionIconTestId,
)
