package app.debug.flags

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.media.StringText
import androidx.compose.material.Switch

/**
 * Stateless row that passes checked and onCheckChanged through to Switch unchanged.
 */
@Composable
fun PolishTranslationRow(
    modifier: Modifier = Modifier,
    checked: Boolean,
    headerStyle: TextStyle,
    headerColor: Color,
    onCheckChanged: (Boolean) -> Unit
) {
    // SpaceBetween pushes the label and Switch to opposite ends, and both are vertically centered.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        StringText(text = "Translate to polish", style = headerStyle, color = headerColor)
        Switch(checked, onCheckChanged)
    }
}
