/*
 * Draws a checkbox in one of two ways, chosen by matching on the sealed CheckboxStyle. The default
 * style hands drawing to app.ui.components2.Checkbox. A custom style goes to CheckboxLabel, which
 * picks one of three drawables and paints it in a sized, filled square. Checkbox takes no change
 * callback, so the caller must update `checked` itself.
 */
package app.checkbox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.media.ResourceIconWithLabel

@Composable
fun Checkbox(
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String? = null,
    style: CheckboxStyle = CheckboxStyle.DefaultCheckboxStyle,
) {
    // The enabled and label arguments are used only by the custom branch; the default branch
    // ignores both.
    when (style) {
        is CheckboxStyle.CustomCheckboxStyle -> {
            CheckboxLabel(
                modifier = modifier,
                enabled = enabled,
                checked = checked,
                label = label,
                style = style
            )
        }

        is CheckboxStyle.DefaultCheckboxStyle -> {
            app.ui.components2.Checkbox(
                checked = checked,
                onCheckedChange = null,
                modifier = modifier
            )
        }
    }
}

@Composable
private fun CheckboxLabel(
    modifier: Modifier,
    enabled: Boolean,
    checked: Boolean,
    label: String?,
    style: CheckboxStyle.CustomCheckboxStyle
) {
    // Disabled takes priority over checked: with enabled=false and checked=true, disabledIcon is
    // shown, so a disabled box looks the same checked or unchecked.
    val iconToShow = when {
        !enabled -> style.disabledIcon
        checked -> style.checkedIcon
        else -> style.uncheckedIcon
    }

    // The caller's modifier comes first, then the style's fixed size and a square background drawn
    // behind the icon.
    Box(
        modifier = modifier
            .size(style.size)
            .background(
                color = style.backgroundColor,
                shape = RectangleShape
            )
    ) {
        // The icon fills the sized box, and the label is used only as its contentDescription.
        ResourceIconWithLabel(
            iconRes = iconToShow,
            modifier = Modifier.fillMaxSize(),
            tint = Color.Companion.Unspecified,
            contentDescription = label
        )
    }
}
