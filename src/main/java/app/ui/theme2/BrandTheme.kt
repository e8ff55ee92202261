/*
 * Sets up the brand theme for a subtree. brandTheme picks a dark or light palette from the system
 * setting, then provideBrandTheme publishes it and the typography as composition locals around a
 * MaterialTheme whose background is the palette's white.
 */
package app.ui.theme2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reading this outside brandTheme throws, because the default factory calls error. With
 * compositionLocalOf, a palette change recomposes only the readers.
 */
val LocalBrandColors = compositionLocalOf<BrandColors> { error("No Colors provided") }
/**
 * As a static local, a new value recomposes the whole provided subtree.
 */
val LocalBrandTypography = staticCompositionLocalOf<BrandTypography> { error("No Typography provided") }

@Composable
fun brandTheme(content: @Composable () -> Unit) {
    val colorsSchema = if (isSystemInDarkTheme()) {
        ColorSchemes.getDarkScheme()
    } else {
        ColorSchemes.getLightScheme()
    }
    
    val typography = ThemePresets.getPresets()
    
    provideBrandTheme(colorsSchema, typography) {
        // Copies the enclosing Material colours and replaces only background.
        MaterialTheme(
            colors = MaterialTheme.colors.copy(
                background = colorsSchema.white
            ),
            content = content
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun provideBrandTheme(
    customColors: BrandColors,
    customTypography: BrandTypography,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalBrandColors provides customColors,
        LocalBrandTypography provides customTypography,
        // No overscroll effect inside the brand theme
        LocalOverscrollConfiguration provides null
    ) {
        content()
    }
}
