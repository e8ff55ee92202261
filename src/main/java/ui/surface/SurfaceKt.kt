/*
 * Draws a full-width column with a background color, optional horizontal padding and a small
 * centered rounded bar at the top, followed by the caller's content framed by equal spacers.
 * Surface passes its own colors and sizes straight down to the private Divider, so contentColor
 * sets the bar's fill, borderColor (a DpSize) sets its width and height, and dividerHeight sets
 * the height of the row that holds it.
 */
package ui.surface

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.media.SpacerHeight

@Composable
fun Surface(
    modifier: Modifier = Modifier,
    borderStroke: Dp? = null,
    spacing: Dp = 16.dp,
    color: Color,
    contentColor: Color,
    borderColor: DpSize,
    dividerHeight: Dp,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color)
            .then(
                // Optional horizontal padding around the whole surface
                if (borderStroke != null) {
                    // Because this padding comes after background in the chain, the background
                    // still fills the padded edges and only the children are inset.
                    Modifier.padding(horizontal = borderStroke)
                } else {
                    Modifier
                }
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The bar is always drawn first and sits above the content, so it cannot be turned off
        // through these parameters.
        Divider(
            color = contentColor,
            indent = borderColor,
            height = dividerHeight
        )
        // Spacers go on both sides of the content, so the default spacing of 16.dp adds 32.dp of
        // vertical space in total.
        SpacerHeight(spacing)
        content()
        SpacerHeight(spacing)
    }
}

@Composable
private fun Divider(
    color: Color,
    indent: DpSize,
    height: Dp
) {
    // The row's fixed height includes the bar's 10.dp top offset, so a 4.dp tall bar needs a
    // dividerHeight of at least 14.dp to be shown in full.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Clipping before background rounds the painted corners to 2.dp; applying background first
        // would paint square corners.
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
                .size(indent)
                .clip(RoundedCornerShape(2.dp))
                .background(color)
        )
    }
}
