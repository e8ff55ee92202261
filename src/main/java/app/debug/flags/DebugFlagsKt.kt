/*
 * Renders a full-width column with a fixed header, styled from DebugFlagsStyle, and then hands
 * each DebugFlagState to the caller's flagOptionContent in list order. The section keeps no state,
 * so each row shows whatever the caller's slot draws for that flag.
 */
package app.debug.flags

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.StringText

@Composable
fun DebugFlagsSection(
    modifier: Modifier = Modifier,
    flagsState: List<DebugFlagState>,
    style: DebugFlagsStyle,
    flagOptionContent: @Composable (flag: DebugFlagState) -> Unit
) {
    Column(modifier = modifier.fillMaxWidth()) {
        StringText(
            text = "Feature flags override",
            style = style.headerStyle,
            modifier = Modifier.padding(
                bottom = 10.dp
            ),
            color = style.headerColor
        )
        // An empty flagsState list leaves only the header visible.
        for (flag in flagsState) {
            flagOptionContent(flag)
        }
    }
}
