/*
 * Collects the Compose text styles for headers, body text, links, tabs, the bottom menu, badges,
 * product names, stickers, prices and controls into one value, so each style is looked up by name.
 */
package app.ui.theme2

import androidx.compose.ui.text.TextStyle

/**
 * Every property is required, so building an instance means supplying all thirty-five styles; as a
 * data class, copy can replace single styles and equality compares all of them.
 */
data class BrandTypography(
    val headerXL: TextStyle,
    val headerL: TextStyle,
    val headerM: TextStyle,
    val headerS: TextStyle,
    val headerXS: TextStyle,
    val headerXXS: TextStyle,
    val headerXXSMedium: TextStyle,
    val headerXXSBold: TextStyle,
    val headerXXXS: TextStyle,
    val bodyL: TextStyle,
    val bodyM: TextStyle,
    val bodyS: TextStyle,
    val bodySBold: TextStyle,
    val bodyXS: TextStyle,
    val bodyXSBold: TextStyle,
    val bodyXXS: TextStyle,
    val link: TextStyle,
    val linkS: TextStyle,
    val tabs: TextStyle,
    val tabsActive: TextStyle,
    val bottomMenu: TextStyle,
    val bottomMenuActive: TextStyle,
    val badgeDigit: TextStyle,
    val productName: TextStyle,
    val multiSticker: TextStyle,
    val price: TextStyle,
    val priceBold: TextStyle,
    val omnibusPrice: TextStyle,
    val priceStrikethrough: TextStyle,
    val priceMiniStrikethrough: TextStyle,
    val controlL: TextStyle,
    val controlM: TextStyle,
    val header2XL: TextStyle,
    val bodyXXSStrikethrough: TextStyle,
    val priceMini: TextStyle
)
