/*
 * Loads a colour option's image from a URL with Coil and draws it as a circle of the given size.
 */
package swatch

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import coil.compose.AsyncImage

/** A colour option's swatch: its image, [size] square, in a circle. */
@Composable
fun ColorSwatch(imageUrl: String, size: Dp) {
    // Crop fills the square before the circle clip, so images of other aspect ratios leave no
    // empty bands; with no contentDescription, accessibility skips the swatch.
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = Modifier.size(size).clip(CircleShape),
    )
}
