package app.pdp.sizes

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chips.SelectableTag

/** A fully rounded text pill: filled when [selected], outlined otherwise; clicks only when [enabled]. */
@Composable
fun Pill(
    text: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = SelectableTag(
    text, selected, enabled, onClick, modifier,
    shape = RoundedCornerShape(50),
    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
)
