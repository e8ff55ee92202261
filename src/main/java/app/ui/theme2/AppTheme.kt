/*
 * Gives the app's theme entry point and a shorthand object whose getters read the same composition
 * locals as ThemeProvider.
 */
package app.ui.theme2

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The app's theme around a screen's content; the theme values are ThemeProvider's.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Only content is passed, so MaterialTheme keeps Material's own colours and type. This call
    // provides none of ThemeLocals.
    MaterialTheme(content = content)
}

/**
 * Each getter forwards to ThemeProvider, so AppTheme.colors and ThemeProvider.currentColors give
 * the same object in any one spot.
 */
object AppTheme {
    val colors: ThemeColors
        @Composable @ReadOnlyComposable get() = ThemeProvider.currentColors
    val typography: ThemeTypography
        @Composable @ReadOnlyComposable get() = ThemeProvider.currentTypography
    val extras: ThemeExtras
        @Composable @ReadOnlyComposable get() = ThemeProvider.currentExtras
}
