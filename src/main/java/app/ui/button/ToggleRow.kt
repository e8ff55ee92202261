package app.ui.button

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme2.ThemeProvider
import app.ui.util.withOptionalTestTag

/** A switch showing [checked]; a tap hands the new state to [onCheckedChange]. */
@Composable
fun toggleRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    toggleImplementId: String? = null,
) = Switch(
    checked = checked,
    onCheckedChange = onCheckedChange,
    modifier = Modifier.withOptionalTestTag(toggleImplementId),
    colors = SwitchDefaults.colors(checkedTrackColor = ThemeProvider.currentColors.primary),
)
