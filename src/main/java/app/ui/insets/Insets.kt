package app.ui.insets

import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.ui.Modifier

/** Keeps the content clear of the system bars, the display cut-out and the keyboard. */
fun Modifier.insetsPadding() = safeDrawingPadding()
