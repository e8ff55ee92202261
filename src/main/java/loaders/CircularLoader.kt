package loaders

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme2.ThemeProvider

/** An indeterminate round loader of the given [size] in the theme's primary colour. */
@Composable
fun CircularLoader(size: Dp, modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier.size(size),
        color = ThemeProvider.currentColors.primary,
        strokeWidth = 2.dp,
    )
}
