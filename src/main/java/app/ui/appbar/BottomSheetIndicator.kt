/*
 * Draws a bottom-sheet drag handle. A full-width row 34dp tall centres one thin rounded bar, and
 * the bar's colour comes from the given style, which by default is the theme's divider colour.
 */
package app.ui.appbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
fun BottomSheetIndicator(
    color: BottomSheetIndicatorStyle = PillIconUpdater.defaultIndicatorStyle()
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(34.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // The 10dp top padding sits inside the 34dp row, so the 3dp bar spans 10–13dp and leaves
        // 21dp below it. Clipping comes before the background so that the painted bar has rounded
        // corners.
        Box(
            modifier = Modifier.padding(top = 10.dp)
                .size(width = 56.dp, height = 3.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(color.color)
        )
    }
}
