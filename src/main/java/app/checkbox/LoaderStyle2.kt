/*
 * Describes a loader as either a colored circular stroke or a Lottie resource.
 */
package app.checkbox

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

sealed interface LoaderStyle2 {
    data class Circular(
        val color: Color,
        val strokeWidth: Dp,
    ) : LoaderStyle2

    data class Lottie(val lottieRes: Int): LoaderStyle2
}
