/*
 * Pairs the colours for benefit icons and their headers.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color

data class BrandIdStyle(
    val benefitIconColor: Color,
    val benefitHeaderColor: Color,
)
