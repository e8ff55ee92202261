package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

/** Draws the element above its siblings, as a banner laid over the screen's content. */
fun Modifier.asTopOverlay(): Modifier = zIndex(1f)
