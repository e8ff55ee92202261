/*
 * Crossfades over one second between contents shown for a changing value, animating only when the
 * key from typeOf changes, so by default values of the same class swap without a fade.
 */
package app.media

import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable

@OptIn(ExperimentalAnimationApi::class)
@Composable public fun TypedContent(
   value: Any?,
   typeOf: (Any?) -> String? = ::simpleClassName,
   key: String? = null,
   content: @Composable (Any?) -> Unit
) {
   updateTransition(value, label = key).Crossfade(animationSpec = tween(1_000), contentKey = typeOf, content = content)
}

/**
 * Returns null for a null value.
 */
private fun simpleClassName(obj: Any?): String? {
   return if (obj == null) null else obj::class.simpleName
}
