/*
 * A single-line Material outlined text field whose state belongs to the caller: value comes in,
 * and each edit goes out through onValueChange. Focus is driven by a remembered FocusRequester.
 * Gaining focus calls onClick, whether it comes from a tap or from autoFocus.
 */
package components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.prirovan.app.R

/**
 * The search field: typing reports each value, the keyboard's search action submits it, and while
 * search is active a back arrow leaves search mode. Focusing the field counts as a click.
 */
@Composable
fun SearchInput(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String,
    autoFocus: Boolean,
    onValueChange: (String) -> Unit,
    onBackClicked: () -> Unit,
    onSearch: (String) -> Unit,
    onClick: () -> Unit,
    isActive: Boolean,
) {
    // Remembered so the same requester stays attached across recompositions.
    val focusRequester = remember { FocusRequester() }
    // Keyed on autoFocus, this runs when the field first composes and again only when autoFocus
    // changes. The focus request then fires onFocusChanged, so autoFocus also calls onClick.
    LaunchedEffect(autoFocus) {
        if (autoFocus) focusRequester.requestFocus()
    }
    // The search key passes onSearch the value parameter of the latest composition.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .padding(horizontal = 16.dp)
            .focusRequester(focusRequester)
            .onFocusChanged { if (it.isFocused) onClick() }
            .testTag("searchInput"),
        placeholder = { Text(placeholder) },
        singleLine = true,
        leadingIcon = if (isActive) {
            {
                // Composed only when isActive is true; otherwise leadingIcon is null and no icon
                // shows.
                IconButton(onClick = onBackClicked, modifier = Modifier.testTag("searchBackButton")) {
                    Icon(painterResource(R.drawable.ic_arrow_back), contentDescription = null)
                }
            }
        } else null,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch(value) }),
    )
}
