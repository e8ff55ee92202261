package app.ui.image

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

/**
 * An image loaded from [url]; [placeholder] shows while it loads and when it fails.
 */
@Composable
fun NetworkImage(
    url: String?,
    modifier: Modifier = Modifier,
    @DrawableRes placeholder: Int? = null,
) {
    val placeholderPainter = placeholder?.let { painterResource(it) }
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        placeholder = placeholderPainter,
        error = placeholderPainter,
    )
}
