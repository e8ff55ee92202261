/*
 * Wraps labeledTextField for forms and adds an optional tap layer. When onClick is given, the
 * field becomes read-only and a transparent box covers it. The box is sized to the field, tagged
 * with the test tag followed by "Picker", and sends every tap to onClick, so the value changes
 * only through whatever onClick opens. Without onClick the field is editable as usual.
 */
package app.cart.coupon

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A labelled form field (labeledTextField) showing [errorText] while [isError]. With [onClick] the
 * field is read-only and a tap anywhere on it calls [onClick] (a value picked elsewhere).
 */
@Composable
fun TextInputField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 0.dp,
    isError: Boolean = false,
    errorText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    testTag: String? = null,
    minHeight: Dp = 56.dp,
    singleLine: Boolean = true,
    maxLines: Int = 1,
    onClick: (() -> Unit)? = null,
) {
    // The outer Box exists so the tap layer can sit over the field. The caller's modifier goes to
    // the field, not to this Box.
    Box {
        // errorMessage is passed only while isError holds. For example, errorText "Required" with
        // isError false shows no message. minHeight is handed on as the field's height.
        labeledTextField(
            text = value,
            onValueChange = onValueChange,
            label = label,
            modifier = modifier,
            horizontalPadding = horizontalPadding,
            isError = isError,
            readOnly = onClick != null,
            errorMessage = errorText?.takeIf { isError },
            keyboardOptions = keyboardOptions,
            testTag = testTag,
            height = minHeight,
            singleLine = singleLine,
            maxLines = maxLines,
        )
        if (onClick != null) {
            // Declared after the field, so it is drawn above it and receives the taps.
            Box(Modifier.matchParentSize().testTag("${testTag}Picker").clickable(onClick = onClick))
        }
    }
}
