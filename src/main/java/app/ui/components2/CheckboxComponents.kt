package app.ui.components2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme2.CheckBoxStyle
import app.ui.theme2.ThemeProvider
import app.ui.theme2.fontFamily
import app.ui.util.withOptionalTestTag

/**
 * Custom checkbox component that renders:
 * - Full material ripple (only when not read-only)
 *
 * A checkbox to allow a user to select 1 or more items from a group of items,
 * or to turn an item on or off in the context of a single item
 *
 * @param checked                       boolean representing if the checkbox is checked
 * @param onCheckedChange               callback for when checkbox's state is changed. Pass in null to make
 * the checkbox read-only (not enabled for interactions).
 * @param modifier                      modifier to apply to this layout node
 * @param testTag                       provide an optional test tag to use for the test
 * @param isError                       boolean representing if the checkbox is shown in its error state
 * @param style                         defines the style of the checkbox (border and colors)
 */
@Composable
fun Checkbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    isError: Boolean = false,
    style: CheckBoxStyle = fontFamily,
) {
    // The 44x36 dp outer box gives a larger tap area than the 20 dp checkbox. It is clickable only
    // when a callback exists, so read-only checkboxes get no click or ripple.
    val boxModifier =
        modifier.size(width = 44.dp, height = 36.dp).let { modifier ->
            if (onCheckedChange != null) {
                // The remembered interaction source survives recomposition. The unbounded ripple
                // can spread past the box's edges.
                modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false),
                    onClick = {
                        onCheckedChange?.invoke(!checked)
                    },
                )
            } else {
                modifier
            }
        }

    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.Center
    ) {
        // Drawn before the checkbox so it sits behind it. At 19 dp it fills the area inside the 20
        // dp bordered checkbox.
        Box(
            modifier = Modifier
                .size(19.dp)
                .background(ThemeProvider.currentColors.checkboxBackground)
        )
        // The inner checkbox gets the same callback, so taps on it toggle directly. A null
        // callback leaves it non-interactive as well.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.border(
                checkboxBorder(
                    checked = checked,
                    isError = isError,
                    style = style
                ),
                style.borderShape
            )
                .size(20.dp)
                .withOptionalTestTag(testTag),
            colors = CheckboxDefaults.colors(
                checkedColor = style.checkedColor,
                uncheckedColor = style.uncheckedColor,
                checkmarkColor = style.checkmarkColor,
            ),

            )
    }
}

/**
 * Custom checkbox accompanied by a text label that renders:
 * - Full material ripple on the checkbox
 *
 * @param checked                       boolean representing if the checkbox is checked
 * @param onCheckedChange               callback for when checkbox's state is changed
 * @param text                          text string to display next to the checkbox
 * @param checkboxTestTag               provide an optional test tag to use for the checkbox testing
 * @param textTestTag                   provide an optional test tag to use for text testing
 */
@Composable
fun LabeledCheckbox(
    checked: Boolean,
    text: String,
    onCheckedChange: (Boolean) -> Unit,
    checkboxTestTag: String? = null,
    textTestTag: String? = null,
) {
    // Only the checkbox reacts to taps. The label text has no click handler.
    Row(
        modifier = Modifier.padding(start = 4.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            testTag = checkboxTestTag,
        )
        Text(
            text = text,
            modifier = Modifier
                .padding(vertical = 8.dp)
                .withOptionalTestTag(textTestTag),
            color = ThemeProvider.currentColors.textColor,
            style = ThemeProvider.currentExtras.labelStyle
        )
    }
}

/**
 * The error state takes precedence, so an erroneous checkbox shows the error border whether
 * checked or not.
 */
private fun checkboxBorder(
    checked: Boolean,
    isError: Boolean,
    style: CheckBoxStyle,
): BorderStroke = when {
    isError -> BorderStroke(
        style.errorBorderWidth,
        style.errorBorderColor
    )

    else -> BorderStroke(
        width = style.customBorderWidth,
        color = when {
            checked -> style.checkedCustomBorderColor
            else -> style.uncheckedCustomBorderColor
        }
    )
}
