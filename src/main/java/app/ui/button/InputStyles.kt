package app.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider

/**
 * Kotlin form of ComponentStyles.createInputStyle (compiler form in ComponentStyles.java): a 24dp
 * radio with an 8dp dot and a 1dp border, in the same slots. The Java form's theme colours stand
 * here as the theme's: selectedColor and indicatorColor as primary, outlineColor as border,
 * disabledColor as disabled, backgroundColor as background.
 */
@Composable
fun createInputStyle(): RadioButtonStyle {
    val colors = ThemeProvider.currentColors
    return RadioButtonStyle(
        24.dp,
        8.dp,
        1.dp,
        RadioButtonColors(colors.background, colors.primary, colors.background, colors.border, colors.primary),
        RadioButtonColors(colors.background, colors.disabled, colors.background, colors.disabled, colors.border),
    )
}

/**
 * A radio chip in [chipStyle]'s active colours: a ring, with the dot inside when [selected]; a tap
 * calls [onClick]. With [dotOnly] it is just the radio, sized by [modifier] (the form callers use);
 * otherwise it takes the style's buttonSize.
 */
@Composable
fun chip(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    chipStyle: RadioButtonStyle,
    dotOnly: Boolean,
) {
    val colors = chipStyle.activeColors
    Box(
        modifier = (if (dotOnly) modifier else modifier.size(chipStyle.buttonSize))
            .clip(CircleShape)
            .background(if (selected) colors.checkedBackgroundColor else colors.uncheckedBackgroundColor)
            .border(chipStyle.borderWidth, if (selected) colors.checkedBorderColor else colors.uncheckedBorderColor, CircleShape)
            .selectable(selected = selected, onClick = onClick, role = Role.RadioButton),
        contentAlignment = Alignment.Center,
    ) {
        if (selected) {
            Box(Modifier.size(chipStyle.dotSize).background(colors.dotColor, CircleShape))
        }
    }
}
