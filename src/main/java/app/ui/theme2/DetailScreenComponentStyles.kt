package app.ui.theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle

/**
 * Styles of a product detail text screen (delivery and returns): its section subtitles.
 */
data class DetailScreenComponentStyles(val subtitleStyle: TextStyle)

@Composable
@ReadOnlyComposable
fun detailScreenComponentStyles(): DetailScreenComponentStyles =
    DetailScreenComponentStyles(ThemeProvider.currentTypography.bodyBold)
