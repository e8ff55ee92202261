package app.media

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Shows [content] for [targetState], cross-fading to the new content when the state changes. */
@Composable
fun <T> Crossfade(targetState: T, modifier: Modifier = Modifier, content: @Composable (T) -> Unit) =
    androidx.compose.animation.Crossfade(targetState = targetState, modifier = modifier, label = "crossfade", content = content)
