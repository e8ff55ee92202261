/*
 * Builds the trailing clear icon for the search input, tinted from the given search input style; a
 * tap runs the caller's clear action and then reports an empty string as the new value.
 */
package app.scanner

import app.media.ResourceIconWithLabel
import app.resources.DrawableIds
import app.ui.theme2.SearchInputStyle
import app.ui.util.safeClickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ClearButtonContent(private val onClearAction: () -> Unit, private val onValueChanged: (String) -> Unit, private val inputStyle: SearchInputStyle) {

    /**
     * The order is fixed: the clear action runs while the text is still unchanged, and only then
     * is the field emptied.
     */
    private fun clearInputAndNotify() {
        onClearAction()
        onValueChanged("")
    }

    @Composable
    fun drawClearButton() {
        ResourceIconWithLabel(
            iconRes = DrawableIds.ic_clear,
            modifier = Modifier.safeClickable(onClick = { clearInputAndNotify() }, showIndication = false),
            tint = inputStyle.clearIconTint,
            contentDescription = "clearButton"
        )
    }

}
