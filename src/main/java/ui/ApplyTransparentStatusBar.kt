package ui

import android.app.Activity
import android.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext

/**
 * Makes the window's status bar transparent while [content] is shown; the earlier colour comes back
 * when it leaves the composition.
 */
@Composable
fun ApplyTransparentStatusBar(content: @Composable () -> Unit) {
    val window = (LocalContext.current as? Activity)?.window
    DisposableEffect(window) {
        val previous = window?.statusBarColor
        window?.statusBarColor = Color.TRANSPARENT
        onDispose { if (previous != null) window?.statusBarColor = previous }
    }
    content()
}
