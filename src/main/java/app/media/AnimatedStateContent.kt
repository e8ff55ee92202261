package app.media

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows [content] for [targetState], cross-fading to the new content whenever the state changes
 * (the screens' Loading / Success / Error switch).
 */
@Composable
fun <S> AnimatedStateContent(
    targetState: S,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedContentScope.(S) -> Unit,
) {
    AnimatedContent(targetState = targetState, modifier = modifier, label = "AnimatedStateContent", content = content)
}
