/*
 * Defines the theme's three value bundles and how composables read them. ThemeColors,
 * ThemeTypography and ThemeExtras are immutable data classes whose constructor defaults give the
 * light values. ThemeLocals holds one static composition local for each bundle, with a default
 * instance as fallback. ThemeProvider and the top-level currentExtras read those locals. A caller
 * such as AppTheme supplies a value with CompositionLocalProvider, and each getter returns what
 * the nearest provider gave, or the default when there is none. Many getters and functions are
 * aliases for the same three reads, so at any one place they all return the same object.
 */
package app.ui.theme2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The theme's colours as screens read them.
 */
data class ThemeColors(
    val background: Color = Color(0xFFFFFFFF),
    val textPrimary: Color = Color(0xFF1A1A1A),
    val textSecondary: Color = Color(0xFF757575),
    val primary: Color = Color(0xFF1A1A1A),
    val secondary: Color = Color(0xFF757575),
    val text: Color = Color(0xFF1A1A1A),
    val surface: Color = Color(0xFFFFFFFF),
    val primaryText: Color = Color(0xFF1A1A1A),
    val secondaryText: Color = Color(0xFF757575),
    val accent: Color = Color(0xFFE30613),
    val error: Color = Color(0xFFE30613),
    val white: Color = Color(0xFFFFFFFF),
    val textColor: Color = Color(0xFF1A1A1A),
    val systemBackground: Color = Color(0xFFFFFFFF),
    val labelColor: Color = Color(0xFF757575),
    val success: Color = Color(0xFF2E7D32),
    val placeholder: Color = Color(0xFF757575),
    val neutral: Color = Color(0xFF757575),
    val warning: Color = Color(0xFFF57C00),
    val titleColor: Color = Color(0xFF1A1A1A),
    val textHeader: Color = Color(0xFF1A1A1A),
    val progressTrack: Color = Color(0xFFE0E0E0),
    val pillBackground: Color = Color(0xFFFFFFFF),
    val onSurface: Color = Color(0xFF1A1A1A),
    val loaderBackground: Color = Color(0xFFF2F2F2),
    val imageTint: Color = Color(0xFF1A1A1A),
    val icon: Color = Color(0xFF1A1A1A),
    val highlight: Color = Color(0xFFFFF4CC),
    val discount: Color = Color(0xFFE30613),
    val counterContent: Color = Color(0xFF1A1A1A),
    val captionColor: Color = Color(0xFF757575),
    val bodyText: Color = Color(0xFF1A1A1A),
    val surfaceColor: Color = Color(0xFFFFFFFF),
    val snackbarBackground: Color = Color(0xFF1A1A1A),
    val secondaryTextColor: Color = Color(0xFF757575),
    val sale: Color = Color(0xFFE30613),
    val photoBackground: Color = Color(0xFFFFFFFF),
    val onSurfaceVariant: Color = Color(0xFF757575),
    val messageText: Color = Color(0xFF1A1A1A),
    val messageBackground: Color = Color(0xFFF2F2F2),
    val loaderOverlay: Color = Color(0x80FFFFFF),
    val link: Color = Color(0xFF0057B8),
    val imagePlaceholder: Color = Color(0xFFF2F2F2),
    val imageBackground: Color = Color(0xFFFFFFFF),
    val iconTint: Color = Color(0xFF1A1A1A),
    val iconBackground: Color = Color(0xFFFFFFFF),
    val iconColor: Color = Color(0xFF1A1A1A),
    val headerText: Color = Color(0xFF1A1A1A),
    val divider: Color = Color(0xFFE0E0E0),
    val fillColor: Color = Color(0xFFE0E0E0),
    val descriptionTextColor: Color = Color(0xFF757575),
    val counterBackground: Color = Color(0xFFF2F2F2),
    val contentPrimary: Color = Color(0xFF1A1A1A),
    val contentBackground: Color = Color(0xFFFFFFFF),
    val color: Color = Color(0xFF1A1A1A),
    val black: Color = Color(0xFF1A1A1A),
    val backgroundSecondary: Color = Color(0xFFF2F2F2),
    val backgroundColor: Color = Color(0xFFFFFFFF),
    val appBarBackground: Color = Color(0xFFFFFFFF),
    val buttonText: Color = Color(0xFFFFFFFF),
    val shade: Color = Color(0x14000000),
    val sizeText: Color = Color(0xFF1A1A1A),
    val overlay: Color = Color(0x80000000),
    val tagText: Color = Color(0xFF1A1A1A),
    val tagBackground: Color = Color(0xFFF2F2F2),
    val border: Color = Color(0xFFE0E0E0),
    val track: Color = Color(0xFFE0E0E0),
    val disabled: Color = Color(0xFFBDBDBD),
    val frame: Color = Color(0xFF1A1A1A),
    val container: Color = Color(0xFFE30613),
    val onContainer: Color = Color(0xFFFFFFFF),
    val checkboxBackground: Color = Color(0xFFFFFFFF),
    val titleFontSize: TextUnit = 16.sp,
)

/**
 * The theme's text styles.
 */
data class ThemeTypography(
    val body: TextStyle = TextStyle(fontSize = 14.sp),
    val caption: TextStyle = TextStyle(fontSize = 12.sp),
    val title: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold),
    val subtitle: TextStyle = TextStyle(fontSize = 16.sp),
    val headline: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold),
    val heading: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
    val bodySmall: TextStyle = TextStyle(fontSize = 12.sp),
    val bodyMedium: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    val tertiary: TextStyle = TextStyle(fontSize = 12.sp),
    val label: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium),
    val textStyle: TextStyle = TextStyle(fontSize = 14.sp),
    val priceSmall: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold),
    val pageTitle: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold),
    val header: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
    val topBarTitle: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold),
    val toolbarTitle: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold),
    val titleMedium: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium),
    val titleLarge: TextStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold),
    val subCategoryStyle: TextStyle = TextStyle(fontSize = 14.sp),
    val productName: TextStyle = TextStyle(fontSize = 14.sp),
    val primary: TextStyle = TextStyle(fontSize = 14.sp),
    val priceLarge: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
    val mainCategoryStyle: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
    val h: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold),
    val display: TextStyle = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold),
    val captionBold: TextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold),
    val button: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    val bodyBold: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
)

/**
 * Extra styles of the theme.
 */
data class ThemeExtras(
    val bodyStyle: TextStyle = TextStyle(fontSize = 14.sp),
    val body: TextStyle = TextStyle(fontSize = 14.sp),
    val bodyText: TextStyle = TextStyle(fontSize = 14.sp),
    val textStyle: TextStyle = TextStyle(fontSize = 14.sp),
    val labelStyle: TextStyle = TextStyle(fontSize = 14.sp),
    val label: TextStyle = TextStyle(fontSize = 14.sp),
    val bodyMedium: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    val titleStyle: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold),
    val title: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold),
    val heading: TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold),
    val priceTextStyle: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
    val priceLabelStyle: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
    val counterText: TextStyle = TextStyle(fontSize = 12.sp),
    val captionStyle: TextStyle = TextStyle(fontSize = 12.sp),
    val bodySmall: TextStyle = TextStyle(fontSize = 12.sp),
    val infoboxBannerTextStyle: TextStyle = TextStyle(fontSize = 12.sp),
    val descriptionTextStyle: TextStyle = TextStyle(fontSize = 12.sp),
    val descriptionStyle: TextStyle = TextStyle(fontSize = 12.sp),
    val description: TextStyle = TextStyle(fontSize = 12.sp),
    val titleColor: Color = Color(0xFF1A1A1A),
    val textPrimary: Color = Color(0xFF1A1A1A),
    val text: Color = Color(0xFF1A1A1A),
    val descriptionColor: Color = Color(0xFF757575),
    val subtitle: TextStyle = TextStyle(fontSize = 16.sp),
    val subtitleStyle: TextStyle = subtitle,
    val nameStyle: TextStyle = subtitle,
    val addressStyle: TextStyle = body,
    val headline: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold),
    val overline: TextStyle = TextStyle(fontSize = 10.sp),
    val button: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    val emphasis: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
    val small: TextStyle = TextStyle(fontSize = 12.sp),
    val note: TextStyle = TextStyle(fontSize = 12.sp),
    val bodyBold: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold),
    val caption: TextStyle = TextStyle(fontSize = 12.sp),
    val linkTextStyle: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    val horizontalSpace: Dp = 16.dp,
    val shape: Shape = RoundedCornerShape(8.dp),
)

/**
 * The composition locals behind ThemeProvider; outside a provider they give the defaults.
 */
object ThemeLocals {
    // staticCompositionLocalOf does not track reads one by one. Providing a different ThemeColors
    // therefore recomposes everything inside that provider, which suits values that change rarely,
    // such as on a night-mode switch in AppTheme.
    val localColors = staticCompositionLocalOf { ThemeColors() }
    // AppTheme provides no typography, so under it this local yields the default ThemeTypography()
    // unless an outer provider sets one.
    val localTypography = staticCompositionLocalOf { ThemeTypography() }
    // In the default ThemeExtras, subtitleStyle and nameStyle take subtitle and addressStyle takes
    // body, but only when the constructor runs. ThemeExtras(subtitle = X) changes all three, while
    // copy(subtitle = X) leaves subtitleStyle and nameStyle at their old values.
    val localExtras = staticCompositionLocalOf { ThemeExtras() }
}

object ThemeProvider {
    /**
     * Returns the value the composition gives for ThemeLocals.localColors.
     */
    val currentColors: ThemeColors
        /**
         * Resolves to the nearest enclosing provider's value. With no provider it is the local's
         * default ThemeColors(), that is, the light defaults above.
         */
        @Composable @ReadOnlyComposable get() = ThemeLocals.localColors.current

    /**
     * This function form coexists with the property of the same name: a Kotlin property and a
     * zero-argument function live in separate namespaces, and on the JVM the property's getter is
     * getCurrentColors while this method is currentColors.
     */
    @Composable @ReadOnlyComposable
    fun currentColors(): ThemeColors = currentColors
    /**
     * colors and themeColors are further names for currentColors. Each read goes back to the
     * local, so no cached copy can go stale when a provider changes.
     */
    val colors: ThemeColors
        @Composable @ReadOnlyComposable get() = currentColors
    /**
     * Every alias delegates instead of reading the local itself, so changing where colours come
     * from means editing only the currentColors getter.
     */
    val themeColors: ThemeColors
        @Composable @ReadOnlyComposable get() = currentColors

    /**
     * Returns the nearest provided ThemeTypography. Its TextStyles set only a size and sometimes a
     * weight and leave colour unspecified, so callers pass colour separately, as PressableText
     * does.
     */
    val currentTypography: ThemeTypography
        @Composable @ReadOnlyComposable get() = ThemeLocals.localTypography.current
    /**
     * typography, currentTextStyles, textStyle and texts all forward to currentTypography and
     * return the same object.
     */
    val typography: ThemeTypography
        @Composable @ReadOnlyComposable get() = currentTypography
    val currentTextStyles: ThemeTypography
        @Composable @ReadOnlyComposable get() = currentTypography
    /**
     * Despite its name, this is a whole ThemeTypography, not a TextStyle. ThemeTypography also has
     * its own textStyle field, so ThemeProvider.textStyle.textStyle is the 14 sp default style.
     */
    val textStyle: ThemeTypography
        @Composable @ReadOnlyComposable get() = currentTypography
    val texts: ThemeTypography
        @Composable @ReadOnlyComposable get() = currentTypography

    /**
     * Same as currentColors, but for ThemeLocals.localExtras.
     */
    val currentExtras: ThemeExtras
        /**
         * ThemeExtras mixes text styles, colours, a Dp and a Shape. With no provider,
         * currentExtras.horizontalSpace is 16 dp and shape is an 8 dp rounded rectangle.
         */
        @Composable @ReadOnlyComposable get() = ThemeLocals.localExtras.current
    /**
     * extras and themeExtras alias currentExtras in the same way colors aliases currentColors.
     */
    val extras: ThemeExtras
        @Composable @ReadOnlyComposable get() = currentExtras
    val themeExtras: ThemeExtras
        @Composable @ReadOnlyComposable get() = currentExtras

    /**
     * These function forms repeat the property reads. typography() and currentTypography() mirror
     * the properties of the same names, and the property getters are getTypography and
     * getCurrentTypography, so their JVM names do not clash.
     */
    @Composable @ReadOnlyComposable fun typography(): ThemeTypography = currentTypography
    @Composable @ReadOnlyComposable fun currentTypography(): ThemeTypography = currentTypography
    /**
     * provideColors() and provideExtras() only read the current value and install nothing. To
     * change colours, wrap content in CompositionLocalProvider(ThemeLocals.localColors provides
     * ...), as AppTheme does.
     */
    @Composable @ReadOnlyComposable fun provideColors(): ThemeColors = currentColors
    @Composable @ReadOnlyComposable fun provideExtras(): ThemeExtras = currentExtras
    @JvmName("colorsOf") @Composable @ReadOnlyComposable fun getColors(): ThemeColors = currentColors
    /**
     * Renamed to extrasOf for the same reason: the extras property already generates a getExtras()
     * getter.
     */
    @JvmName("extrasOf") @Composable @ReadOnlyComposable fun getExtras(): ThemeExtras = currentExtras
}

/** The theme extras the composition gives, as ThemeProvider.currentExtras. */
@Composable @ReadOnlyComposable
fun currentExtras(): ThemeExtras = ThemeProvider.currentExtras
