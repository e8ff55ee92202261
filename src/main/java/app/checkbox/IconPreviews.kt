/*
 * Shows a resource centred in an 80dp tile with rounded corners and the given colour. The tile
 * sits centred in a fixed 200dp box. The id is passed to CircularProgressIndicator as rawRes, even
 * though the parameter is annotated @DrawableRes.
 */
package app.checkbox

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.media.CircularProgressIndicator

@Composable
fun IconPreview(
    @DrawableRes iconRes: Int,
    color: Color
) {
    // The 200dp outer box gives the preview a fixed canvas, whatever the space around it.
    Box(
        modifier = Modifier
            .size(200.dp),
        contentAlignment = Alignment.Companion.Center
    ) {
        // The 8dp corner radius and the caller's colour mark out the 80dp tile.
        Box(
            modifier = Modifier
                .size(80.dp)
                .background(
                    color = color,
                    shape = RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.Companion.Center
        ) {
            // Plays once at 32dp inside the 80dp tile, which leaves (80 - 32) / 2 = 24dp of tile
            // on each side.
            CircularProgressIndicator(
                rawRes = iconRes,
                animationSize = 32.dp,
                iterations = 1
            )
        }
    }
}
