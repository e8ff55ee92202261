package app.cart.coupon

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.util.withOptionalTestTag

/**
 * A read-only field showing [value] under [label]; a tap on it calls [onDeleteClicked], which opens
 * the picker that sets the value.
 */
@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    error: String?,
    isError: Boolean,
    label: String,
    onDeleteClicked: () -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    deleteContentDescription: String? = null,
    modifier: Modifier = Modifier,
) = renderDiscountTextField(value, onValueChange, isError, error, label, onDeleteClicked, modifier, buttonTestTag = deleteContentDescription)

/**
 * A read-only field showing [value] under [label], with [errorText] while [isError]; a tap on it
 * calls [onClick] (it opens a picker).
 */
@Composable
fun renderDiscountTextField(
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    errorText: String?,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    fieldTestTag: String? = null,
    buttonTestTag: String? = null,
) {
    Box(modifier) {
        labeledTextField(
            text = value,
            onValueChange = onValueChange,
            label = label,
            modifier = Modifier.fillMaxWidth(),
            readOnly = true,
            isError = isError,
            errorMessage = errorText,
            testTag = fieldTestTag,
        )
        Box(Modifier.matchParentSize().withOptionalTestTag(buttonTestTag).clickable(onClick = onClick))
    }
}
