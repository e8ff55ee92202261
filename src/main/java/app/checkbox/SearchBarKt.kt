/*
 * Builds a search row: a text field that fills the remaining width and, beside it, a slot that
 * crossfades between a 16dp gap and a cancel button. SearchBar keeps its own focus flag, fed by an
 * onFocusChanged modifier it hands to SearchField, and that flag drives the crossfade. SearchField
 * keeps a separate focus flag for the unfocused border colour and for the onFocused and
 * onUnfocused callbacks. A clear icon is added only while the text is non-empty.
 */
package app.checkbox

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.cart.coupon.labeledTextField
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.ui.button.TextButtons
import app.media.Crossfade
import app.media.ResourceIconWithLabel
import app.ui.theme2.SearchInputStyle
import app.ui.theme2.pricePillStyle
import app.ui.util.withOptionalTestTag

/**
 * The caller owns the search phrase: typed text goes out through onSearchPhraseChanged and must
 * come back as searchPhrase to appear in the field.
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    searchPhrase: String,
    label: String,
    requestFocus: Boolean,
    onSearchPhraseChanged: (String) -> Unit,
    onCancelSearchMode: () -> Unit,
    onSearchAction: (String) -> Unit,
    onClear: () -> Unit = {},
    onFocused: (() -> Unit)? = null,
    onUnfocused: (() -> Unit)? = null,
    showCancel: Boolean = false,
    style: SearchInputStyle = pricePillStyle
) {
    val focusManager = LocalFocusManager.current
    // This flag is set only by the onFocusChanged modifier passed to SearchField below;
    // SearchField's own flag is a separate state.
    var isFocused by remember { mutableStateOf(false) }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp)
        ) {
            SearchField(
                modifier = Modifier.onFocusChanged { isFocused = it.isFocused },
                text = searchPhrase,
                label = label,
                requestFocus = requestFocus,
                onValueChange = onSearchPhraseChanged,
                onSearchAction = onSearchAction,
                onClear = onClear,
                onFocused = onFocused,
                onUnfocused = onUnfocused,
                style = style
            )
        }
        // The slot changes width when the gap is swapped for the button, and animateContentSize
        // animates that change.
        Box(
            modifier = Modifier.animateContentSize(tween()),
            contentAlignment = Alignment.CenterEnd
        ) {
            Crossfade(isFocused) { focused ->
                // The cancel button is shown while the field has focus or when forced on
                if (!focused && !showCancel) {
                    // The gap matches the field's 16dp start padding, so the row keeps equal
                    // insets when the button is hidden.
                    Spacer(Modifier.width(16.dp))
                } else {
                    // The click clears focus before calling onCancelSearchMode, so the field loses
                    // focus and the focus flag, and with it the crossfade, returns to unfocused.
                    TextButtons(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        onClick = {
                            focusManager.clearFocus()
                            onCancelSearchMode()
                        },
                        text = stringResource(ResourceIds.cancel),
                        testTag = "cancelButton",
                        color = style.cancelButtonLinkStyle.contentColor
                    )
                }
            }
        }
    }
}

/**
 * Input is reported only when it differs from the current text; the search key passes the current
 * text to onSearchAction.
 */
@Composable
fun SearchField(
    modifier: Modifier = Modifier,
    text: String,
    label: String,
    requestFocus: Boolean,
    onValueChange: (String) -> Unit,
    onSearchAction: (String) -> Unit,
    onClear: () -> Unit = {},
    onFocused: (() -> Unit)? = null,
    onUnfocused: (() -> Unit)? = null,
    style: SearchInputStyle = pricePillStyle
) {
    val focusRequester = remember { FocusRequester() }
    var isFocused by remember { mutableStateOf(false) }

    // Keyed on requestFocus, so focus is requested when the value changes to true. A value that
    // stays true through recompositions does not request focus again; false and then true again
    // requests it once more.
    LaunchedEffect(requestFocus) {
        if (requestFocus) {
            focusRequester.requestFocus()
        }
    }

    labeledTextField(
        text = text,
        onValueChange = {
            // Only report values that differ from the current text
            if (it != text) {
                onValueChange(it)
            }
        },
        label = label,
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged {
                // This flag only chooses the border colour: the unfocused style colour when the
                // field lacks focus, and null when it has focus.
                isFocused = it.isFocused
                // Each focus change calls exactly one of the two optional callbacks; a missing
                // callback is skipped.
                if (it.isFocused) {
                    onFocused?.invoke()
                } else {
                    onUnfocused?.invoke()
                }
            },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearchAction(text) }),
        testTag = "searchInput",
        height = 48.dp,
        leadingIcon = {
            ResourceIconWithLabel(
                iconRes = ColorConstants.Search,
                tint = style.searchIconTint
            )
        },
        trailingIcon = if (text.isNotEmpty()) clearIcon(text, onValueChange, onClear, style) else null,
        borderColor = if (!isFocused) style.unfocusedBorderColor else null
    )
}

/**
 * Returns a composable lambda for the trailing icon slot; SearchField passes it only when the text
 * is non-empty.
 */
private fun clearIcon(
    text: String,
    onValueChange: (String) -> Unit,
    onClear: () -> Unit,
    style: SearchInputStyle
): @Composable () -> Unit = {
    AnimatedVisibility(
        visible = text.isNotEmpty(),
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Clicking passes an empty string to the caller's onValueChange directly, skipping
        // SearchField's equality check, and then calls onClear.
        ResourceIconWithLabel(
            iconRes = ColorConstants.Clear,
            modifier = Modifier
                .clickable(onClick = {
                    onValueChange("")
                    onClear()
                })
                .withOptionalTestTag("cancelButton"),
            tint = style.clearIconTint
        )
    }
}
