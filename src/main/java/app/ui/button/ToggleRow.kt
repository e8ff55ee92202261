package app.ui.button

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.ui.theme2.ThemeProvider
import app.ui.util.withOptionalTestTag

/**
 * A switch showing [checked]; a tap shows the new state and hands it to [onCheckedChange]. The
 * tapped state stays until the caller passes a different [checked].
 */
@Composable
fun toggleRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    toggleImplementId: String? = null,
) {
    var shown by remember(checked) { mutableStateOf(checked) }
    Switch(
        checked = shown,
        onCheckedChange = { shown = it; onCheckedChange(it) },
        modifier = Modifier.withOptionalTestTag(toggleImplementId),
        colors = SwitchDefaults.colors(checkedTrackColor = ThemeProvider.currentColors.primary),
    )
}
