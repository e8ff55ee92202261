package loaders

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.checkbox.LoaderContainer

/** The sizes of a bare loader (app.checkbox's Loader). */
enum class LoaderType(val size: Dp) {
    Small(16.dp),
}

/** The loader of a product list: the round loader in its pill, while a page loads. */
@Composable
fun ListLoader(modifier: Modifier = Modifier) {
    LoaderContainer(modifier)
}
