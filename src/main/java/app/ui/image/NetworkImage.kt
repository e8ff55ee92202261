package app.ui.image

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

/**
 * An image loaded from [url], scaled by [contentScale] and tinted [tint] (untinted when unspecified);
 * [placeholder] shows while it loads and when it fails.
 */
@Composable
fun NetworkImage(
    url: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    contentDescription: String? = null,
    tint: Color = Color.Unspecified,
    @DrawableRes placeholder: Int? = null,
) {
    val placeholderPainter = placeholder?.let { painterResource(it) }
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholderPainter,
        error = placeholderPainter,
        contentScale = contentScale,
        colorFilter = if (tint == Color.Unspecified) null else ColorFilter.tint(tint),
    )
}
