/*
 * Installs the app's colours around a screen. It picks dark or light ThemeColors from the system
 * night mode, provides them through ThemeLocals.localColors, and wraps the content in a
 * MaterialTheme of the matching mode. Typography and extras are not provided here, so they come
 * from an enclosing provider or their locals' defaults. The AppTheme object reads all three back
 * through ThemeProvider, and darkThemeColors maps a BrandColors scheme onto the ThemeColors
 * fields.
 */
package app.ui.theme2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The app's theme around a screen's content; the theme values are ThemeProvider's. The colours follow
 * the configuration's night mode, as brandTheme picks its scheme; Material's colours are its own for
 * that mode (the text and fields drawn in them stay readable), with the theme's background.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // One flag drives both palettes, so the theme colours and Material's colours never disagree
    // about the mode.
    val dark = isSystemInDarkTheme()
    // Light mode uses ThemeColors' own constructor defaults, not a mapping of the light
    // BrandColors scheme.
    val colors = if (dark) darkThemeColors() else ThemeColors()
    // localColors is a static composition local, so providing a different ThemeColors here, as on
    // a night-mode switch, recomposes the whole content.
    CompositionLocalProvider(ThemeLocals.localColors provides colors) {
        // Only background is replaced with the theme's value; every other Material colour keeps
        // Material's default for that mode.
        MaterialTheme(colors = (if (dark) darkColors() else lightColors()).copy(background = colors.background), content = content)
    }
}

/**
 * The theme's colours in dark mode: each field takes the dark value of the BrandColors slot whose
 * light value plays that field's role.
 */
fun darkThemeColors(scheme: BrandColors = ColorSchemes.getDarkScheme()) = ThemeColors(
    background = scheme.white,
    textPrimary = scheme.black,
    textSecondary = scheme.iron,
    primary = scheme.black,
    secondary = scheme.iron,
    text = scheme.black,
    surface = scheme.white,
    primaryText = scheme.black,
    secondaryText = scheme.iron,
    accent = scheme.red,
    error = scheme.red,
    white = scheme.white,
    textColor = scheme.black,
    systemBackground = scheme.white,
    labelColor = scheme.iron,
    success = scheme.green,
    placeholder = scheme.placeholder,
    neutral = scheme.iron,
    warning = scheme.orange,
    titleColor = scheme.black,
    textHeader = scheme.black,
    progressTrack = scheme.silver,
    pillBackground = scheme.white,
    onSurface = scheme.black,
    loaderBackground = scheme.smoke,
    imageTint = scheme.black,
    icon = scheme.black,
    highlight = scheme.orange10,
    discount = scheme.red,
    counterContent = scheme.black,
    captionColor = scheme.iron,
    bodyText = scheme.black,
    surfaceColor = scheme.white,
    snackbarBackground = scheme.black,
    secondaryTextColor = scheme.iron,
    sale = scheme.red,
    photoBackground = scheme.white,
    onSurfaceVariant = scheme.iron,
    messageText = scheme.black,
    messageBackground = scheme.smoke,
    loaderOverlay = scheme.bottomSheetBg,
    link = scheme.blue,
    imagePlaceholder = scheme.placeholder,
    imageBackground = scheme.white,
    iconTint = scheme.black,
    iconBackground = scheme.white,
    iconColor = scheme.black,
    headerText = scheme.black,
    divider = scheme.silver,
    fillColor = scheme.silver,
    descriptionTextColor = scheme.iron,
    counterBackground = scheme.smoke,
    contentPrimary = scheme.black,
    contentBackground = scheme.white,
    color = scheme.black,
    black = scheme.black,
    backgroundSecondary = scheme.smoke,
    backgroundColor = scheme.white,
    appBarBackground = scheme.white,
    buttonText = scheme.white,
    shade = scheme.smoke,
    sizeText = scheme.black,
    overlay = scheme.bottomSheetBg,
    tagText = scheme.black,
    tagBackground = scheme.smoke,
    border = scheme.silver,
    track = scheme.silver,
    disabled = scheme.grey,
    frame = scheme.black,
    container = scheme.red,
    onContainer = scheme.whiteFixed,
    checkboxBackground = scheme.white,
)

/**
 * Short names for the theme. Each getter forwards to ThemeProvider, so AppTheme.colors and
 * ThemeProvider.currentColors give the same value at the same place in a composition.
 */
object AppTheme {
    val colors: ThemeColors
        // @ReadOnlyComposable getters only read a composition local, add no group to the
        // composition, and can be called only from composable code.
        @Composable @ReadOnlyComposable get() = ThemeProvider.currentColors
    val typography: ThemeTypography
        @Composable @ReadOnlyComposable get() = ThemeProvider.currentTypography
    val extras: ThemeExtras
        @Composable @ReadOnlyComposable get() = ThemeProvider.currentExtras
}
