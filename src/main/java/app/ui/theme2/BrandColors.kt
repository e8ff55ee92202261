/*
 * Holds the brand palette as one immutable value, which brandTheme fills from a light or dark
 * scheme and publishes through LocalBrandColors.
 */
package app.ui.theme2

import androidx.compose.ui.graphics.Color

/**
 * The caller must supply every colour except transparent, which defaults to Color.Transparent.
 * Data-class equality makes two palettes with identical values compare equal.
 */
data class BrandColors(
    val black: Color,
    val iron: Color,
    val grey: Color,
    val silver: Color,
    val smoke: Color,
    val alabaster: Color,
    val white: Color,
    val bottomSheetBg: Color,
    val red: Color,
    val blue: Color,
    val blue10: Color,
    val apple10: Color,
    val orange10: Color,
    val nepal: Color,
    val charcoal: Color,
    val ash: Color,
    val green: Color,
    val whiteFixed: Color,
    val blackFixed: Color,
    val redFixed: Color,
    val greenFixed: Color,
    val orangeFixed: Color,
    val transparent: Color = Color.Transparent,
    val charcoalFixed: Color,
    val quartz: Color,
    val pink: Color,
    val orange: Color,
    val beige: Color,
    val bottomMenu: Color,
    val yellowFixed: Color,
    val orange10Fixed: Color,
    val placeholder: Color,
    val paymentInputBg: Color,
    val quartzFixed: Color
)
