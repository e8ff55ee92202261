/*
 * Renders a dropdown-style field by passing everything to labeledTextField, with readOnly always
 * set to true and taps handled by onClick through debouncedClickable. The trailing slot shows a
 * down-arrow icon centered in a 40 dp box, padded by the style's trailingContentPadding, which
 * defaults to 8 dp.
 */
package app.cart.coupon

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import designsystem.R
import app.media.ResourceIconWithLabel
import app.ui.modifier.debouncedClickable
import app.ui.theme2.AppTheme

/**
 * Clickable read-only text input with a trailing icon, styled by [DropdownInputStyle].
 */
@Composable
fun textField(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    onValueChange: (String) -> Unit,
    label: String,
    isError: Boolean = false,
    placeholder: String? = null,
    enabled: Boolean = true,
    keyboardActions: KeyboardActions = KeyboardActions(),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    errorText: String? = null,
    extraPadding: Dp = 0.dp,
    style: DropdownInputStyle = defaultDropdownInputStyle()
) {
    // debouncedClickable comes before the caller's modifier in the chain, so the caller's
    // modifiers are added after the click handling. extraPadding is passed on as
    // horizontalPadding. onValueChange is still forwarded even though readOnly is true.
    labeledTextField(
        text = text,
        onValueChange = onValueChange,
        label = label,
        modifier = Modifier.debouncedClickable(onClick = onClick).then(modifier),
        horizontalPadding = extraPadding,
        isError = isError,
        readOnly = true,
        enabled = enabled,
        placeholder = placeholder,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        trailingIcon = {
            Box(
                modifier = Modifier.padding(style.trailingContentPadding).size(40.dp),
                contentAlignment = Alignment.Center
            ) {
                // Padding applies on every side before the fixed size, so with the default 8 dp
                // the icon's slot takes 8 + 40 + 8 = 56 dp across.
                ResourceIconWithLabel(R.drawable.ic_arrow_down, tint = AppTheme.colors.icon)
            }
        },
        errorMessage = errorText
    )
}
