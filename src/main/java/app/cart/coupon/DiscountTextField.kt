/*
 * Builds an editable discount-code field on top of labeledTextField. It adds a click handler, an
 * optional text prefix and a fixed trailing icon. The caller's modifier is extended with the click
 * handler before it is passed on, and every other setting is either forwarded or fixed here.
 */
package app.cart.coupon

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.ResourceIconWithLabel
import app.resources2.ColorConstants
import app.ui.theme2.DateInputStyle
import app.ui.theme2.surfaceColor
import app.ui.util.clickableWithIndication

@Composable
fun discountTextField(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    onValueChange: (String) -> Unit,
    label: String,
    isError: Boolean = false,
    singleLine: Boolean = true,
    placeholder: String? = null,
    keyboardActions: KeyboardActions = KeyboardActions(),
    prefix: String? = null,
    suffix: String? = null,
    style: DateInputStyle = surfaceColor
) {
    // The click handler is appended to the caller's modifier, so any modifiers the caller supplied
    // stay ahead of it in the chain.
    val clickableModifier = modifier.clickableWithIndication(onClick)

    // readOnly and enabled are fixed, so callers cannot lock the field. The trailing icon is drawn
    // even when suffix is null, and then it has no content description. The leading slot is null
    // whenever prefix is null.
    labeledTextField(
        text = text,
        onValueChange = onValueChange,
        label = label,
        modifier = clickableModifier,
        readOnly = false,
        isError = isError,
        enabled = true,
        singleLine = singleLine,
        placeholder = placeholder,
        keyboardActions = keyboardActions,
        // labeledTextField has no prefix slot; the prefix leads the field as its leading content.
        leadingIcon = prefix?.let { { Text(it) } },
        trailingIcon = {
            Box(modifier = Modifier.size(40.dp).padding(8.dp)) {
                // the suffix serves as the trailing icon's content description
                ResourceIconWithLabel(
                    iconRes = ColorConstants.fieldTrailingIcon,
                    tint = style.iconColor,
                    contentDescription = suffix
                )
            }
        }
    )
}
