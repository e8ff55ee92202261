/*
 * Draws a fixed 76 by 34 dp action button: a clipped, bordered box with text on the left and an
 * icon from the style on the right, both centered vertically. Shape, colors, icon and tint all
 * come from the DropdownMiniStyle argument. The enabled flag decides whether onClick is attached
 * and whether the whole box is drawn at full or half opacity.
 */
package app.checkbox

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.media.ResourceIconWithLabel
import app.media.StringText
import app.ui.theme2.DropdownMiniStyle
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication
import app.ui.util.withOptionalTestTag

@Composable
fun ActionButton(
    enabled: Boolean,
    onClick: () -> Unit,
    text: String,
    contentDescription: String? = null,
    style: DropdownMiniStyle = createToggleStyle(),
    ) {

    // Clip comes first, so everything chained after it, including the click indication added
    // below, is cut to style.shape.
    var modifier = Modifier
        .clip(style.shape)
        .background(style.backgroundColor, style.shape)
        .border(1.dp, style.borderColor, style.shape)
        .height(34.dp)
        .width(76.dp)
        .withOptionalTestTag(contentDescription)


    //  Неактивная кнопка не кликается и становится полупрозрачной
    modifier = if(enabled) {
        modifier.then(Modifier.clickableWithIndication(onClick).alpha(1f))
    }else {
        modifier.then(Modifier.alpha(0.5f))
    }

    // TopStart only places children that set no alignment of their own; both children here
    // override it with align.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        //  Текст слева, по центру по вертикали
        StringText(
            text = text,
            modifier = Modifier.align(Alignment.CenterStart).padding(start = 16.dp),
            style = ThemeProvider.typography.button,
            color = ThemeProvider.colors.textPrimary
        )

        //  Стрелка (иконка) справа, по центру по вертикали
        ResourceIconWithLabel(
            iconRes = style.icon,
            modifier = Modifier
                .padding(end = 8.dp)
                .size(16.dp)
                .align(Alignment.CenterEnd),
            tint = style.iconTint,
        )
    }
}
