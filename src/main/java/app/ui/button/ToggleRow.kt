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
 * A switch showing [checked] until it is tapped, then the tapped state (until the caller passes a
 * different [checked]); a tap hands the new state to [onCheckedChange].
 */
@Composable
fun toggleRow(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    toggleImplementId: String? = null,
) {
    var shown by remember(checked) { mutableStateOf(checked) }
    ToggleRow(
        modifier = null,
        enabled = true,
        isChecked = shown,
        onCheckedChange = { shown = it; onCheckedChange(it) },
        testTag = toggleImplementId,
    )
}

/** A switch showing [isChecked], tappable while [enabled]; a tap hands the new state to [onCheckedChange]. */
@Composable
fun ToggleRow(
    modifier: Modifier?,
    enabled: Boolean,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    testTag: String?,
) = Switch(
    checked = isChecked,
    onCheckedChange = onCheckedChange,
    modifier = (modifier ?: Modifier).withOptionalTestTag(testTag),
    enabled = enabled,
    colors = SwitchDefaults.colors(checkedTrackColor = ThemeProvider.currentColors.primary),
)

/** A switch showing [checked]; a tap hands the new state to [onCheckedChange]. */
@Composable
fun ToggleRow(checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
    ToggleRow(modifier = null, enabled = true, isChecked = checked, onCheckedChange = onCheckedChange, testTag = null)
