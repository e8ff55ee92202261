package app.ui.theme2

import E1.S1_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.checkbox.BaseTabStyle
import app.html.CustomFonts
import app.resources2.AnimationResources
import app.resources2.ColorConstants
import app.resources2.CornerResources
import app.resources2.ResourceIds
import app.ui.appbar.ToolbarEndStyle
import app.ui.appbar.ToolbarStartStyle
import app.ui.button.pillContentPadding
import app.wishlist.ButtonType
import com.prirovan.app.presentation.wishlist.AnimationStyle
import com.prirovan.core.data.CoreProductAvailabilityStockLevel
import z1.b_2

val headlineStyle: ProductBaseInfoStyle
    @Composable
    get() {
        val theme = ThemeProvider
        return ProductBaseInfoStyle(
            colorShouldBeGray = theme.currentExtras.title,
            colorPriceForWeight = theme.currentColors.primary,
            padding = theme.currentExtras.subtitle,
            includeFontPadding = theme.currentExtras.headline,
            includeFontExtra = theme.currentExtras.overline,
            gravity = theme.currentExtras.button
        )
    }
/**
 * Apart from the literal sizes and flags, every value is read from the current theme.
 */
val titleStyle: ProductAvailabilityScreenStyle
    @Composable
    get() {
        val theme = ThemeProvider
        return ProductAvailabilityScreenStyle(
            useCardElevation = false,
            shape = theme.currentExtras.body,
            color = theme.currentColors.textPrimary,
            elevation = 10.dp,
            cornerRadius = false,
            cornerShape = theme.currentExtras.body,
            cornerColor = theme.currentColors.textPrimary,
            headerColor = theme.currentColors.surface,
            borderRadiusLeft = 2.dp,
            borderRadiusRight = 5.dp,
            dividerColor = theme.currentColors.primary,
            dividerThickness = theme.currentExtras.emphasis,
            footerColor = theme.currentExtras.heading,
            footerShape = 8.dp,
            isResponsive = true
        )
    }

val iconStyle: TitleColorStyle
    @Composable
    get() = TitleColorStyle(
        iconColor = ThemeProvider.currentExtras.body
    )



val menuItemStyle: ContentTextStyle
    @Composable get() {
        val theme = ThemeProvider
        return ContentTextStyle(
            background = theme.currentExtras.bodyBold,
            icon = theme.currentColors.primary,
            label = ColorFilter.tint(theme.currentColors.primary)
        )
    }


val uppercaseLabelStyle: UppercaseLabelStyle
    @Composable
    get() {
        val theme = ThemeProvider
        // Arguments are positional and several have the same type, so reordering the constructor's
        // parameters would silently swap colours or styles instead of failing to compile.
        return UppercaseLabelStyle(
            theme.currentColors.primary,
            theme.currentExtras.bodyBold,
            theme.currentExtras.bodyMedium,
            false,
            theme.currentColors.textPrimary,
            stringResource(id = ResourceIds.uppercaseLabel).uppercase(),
            theme.currentExtras.small,
            theme.currentColors.textPrimary,
            ColorConstants.label,
            theme.currentColors.textPrimary
        )
    }

val ratingStyle: WishlistProductActionButtonStyle
    @Composable get() {
        val theme = ThemeProvider
        return WishlistProductActionButtonStyle(
            baseColor = theme.currentExtras.small,
            isProcessing = ButtonType.Default,
            processingText = 0.dp
        )
    }
val tagStyle: AddressCellStyle
    @Composable get() {
        val theme = ThemeProvider
        return AddressCellStyle(
            color = theme.currentColors.textSecondary
        )
    }

val cardSize: AppAppearanceItemStyle
    @Composable get() {
        val theme = ThemeProvider
        return AppAppearanceItemStyle(
            selected = theme.currentColors.link,
            selectedContentColor = theme.currentColors.textPrimary
        )
    }

/**
 * Fixed sizes that ignore the theme: 116.dp wide, 18.dp high.
 */
val buttonStyle: AuthScreenHeaderStyle
    @Composable get() {
        return AuthScreenHeaderStyle(
            buttonWidth = 116.dp,
            buttonHeight = 18.dp
        )
    }

val roundedShape: BannerWithProductsStyle
    @Composable get() {
        val theme = ThemeProvider
        return BannerWithProductsStyle(
            shape = theme.currentExtras.body,
            elevation = theme.currentColors.textPrimary,
            color = theme.currentExtras.note,
            strokeWidth = null
        )
    }

/**
 * Independent of the theme. The alpha 0.5f is the same for every theme.
 */
val typographyStyle: BaseTabStyle
    @Composable get() {
        return BaseTabStyle(selectedTextAlpha = 0.5f)
    }

/**
 * tagText feeds three fields and overlay feeds two. Changing either theme colour moves all of its
 * fields together.
 */
val sheetStyle: BoxWithButtonStyle
    @Composable get() {
        val theme = ThemeProvider
        return BoxWithButtonStyle(
            primary = theme.currentColors.surface,
            buttonText = theme.currentColors.buttonText,
            elevation = theme.currentColors.shade,
            divider = theme.currentColors.divider,
            containerColor = theme.currentColors.textSecondary,
            firstSizeTextColor = theme.currentColors.sizeText,
            descriptionTextColor = theme.currentColors.overlay,
            availabilityTagText = theme.currentColors.tagText,
            availabilityTagTextColor = theme.currentColors.tagText,
            availabilityTagBackground = theme.currentColors.tagBackground,
            countDownTextColor = theme.currentColors.tagText,
            priceInternCompareTextColor = theme.currentColors.overlay,
            sheetIconShape = RoundedCornerShape(4.dp)
        )
    }

val radioStyle: IconSpec
    @Composable get() {
        val theme = ThemeProvider
        return IconSpec(
            color = theme.currentColors.textPrimary,
            checkedColor = theme.currentColors.textPrimary
        )
    }

val borderStyle: CategoryItemStyle
    @Composable get() {
        val theme = ThemeProvider
        return CategoryItemStyle(
            selected = false,
            borderColor = theme.currentExtras.bodyMedium
        )
    }

val tooltipStyle: CellListItemStyle
    @Composable get() {
        val theme = ThemeProvider
        return CellListItemStyle(
            containerColor = theme.currentExtras.bodyMedium,
            textColor = theme.currentColors.textPrimary,
            labelColor = theme.currentColors.textPrimary
        )
    }

val outlinedButtonStyle: CellListWithHeaderAndBodyStyle
    @Composable get() {
        val theme = ThemeProvider
        return CellListWithHeaderAndBodyStyle(
            containerColor = theme.currentExtras.bodyMedium,
            headerBackgroundColor = theme.currentColors.primary,
            separatorColor = theme.currentColors.textPrimary
        )
    }

/**
 * Most fields are theme colours. Only checkSize, strokeWidth and the 2.dp corner radius are fixed.
 */
val fontFamily: CheckBoxStyle
    @Composable get() {
        val theme = ThemeProvider
        return CheckBoxStyle(
            checkSize = 1.dp,
            borderColor = theme.currentColors.primary,
            checkedBorderColor = theme.currentColors.border,
            uncheckedCheckColor = theme.currentColors.icon,
            checkedCheckColor = theme.currentColors.icon,
            uncheckedBoxColor = theme.currentColors.textPrimary,
            checkedBoxColor = theme.currentColors.disabled,
            strokeWidth = 2.dp,
            cornerShape = RoundedCornerShape(2.dp)
        )
    }

/**
 * Font names are passed as plain strings and are not checked by the compiler.
 */
val shadowStyle: FontsStyle
    @Composable get() {
        return FontsStyle(
            CustomFonts(
                semiBold = "suisse_intl_semi_bold",
                medium = "suisse_intl_medium",
                regular = "suisse_intl_regular"
            )
        )
    }

val surfaceColor: DateInputStyle
    @Composable get() {
        val theme = ThemeProvider
        return DateInputStyle(
            containerColor = theme.currentColors.textPrimary
        )
    }

val closeLabel: Color
    @Composable get() {
        val theme = ThemeProvider
        return theme.currentColors.primary
    }

/**
 * stringResource resolves at read time, so the text follows the current configuration's locale.
 */
val navigationStyle: String
    @Composable get() {
        return stringResource(id = ResourceIds.navigationLabel)
    }

/**
 * The only literal here is active = false. Every other value tracks the current theme.
 */
val shapeDefaults: FilterCellStyle
    @Composable get() {
        val theme = ThemeProvider
        return FilterCellStyle(
            active = false,
            selectedBackground = theme.currentExtras.bodyMedium,
            checkedColor = theme.currentColors.textPrimary,
            checkmarkColor = theme.currentColors.textSecondary,
            interactionSource = theme.currentExtras.bodyBold,
            cancel = theme.currentColors.primary
        )
    }

val contentAlignment: b_2
    @Composable get() {
        return b_2.a.o()
    }

val accentColor: Color
    @Composable get() {
        val theme = ThemeProvider
        return theme.currentColors.accent
    }

/**
 * Resolved through stringResource on every read, so it follows a change of locale.
 */
val cancelLabel: String
    @Composable get() {
        return stringResource(id = ResourceIds.cancelLabel)
    }

val borderColor: Color
    @Composable get() {
        val theme = ThemeProvider
        return theme.currentColors.textPrimary
    }

/**
 * Corner sizes come from CornerResources and not from ThemeProvider, so they are the same across
 * themes.
 */
val cornerShapes: CornerShapes
    @Composable get() {
        return CornerShapes(
            smallCornerSize = CornerResources.small,
            mediumCornerSize = CornerResources.medium,
            largeCornerSize = CornerResources.large
        )
    }

val inputFieldStyle: InputFieldStyle
    @Composable get() {
        val theme = ThemeProvider
        return InputFieldStyle(
            fieldColors = theme.currentExtras.bodyMedium,
            disabledAlpha = theme.currentColors.textPrimary,
            clearButtonColor = ColorConstants.label,
            floatingLabelColor = theme.currentColors.textPrimary
        )
    }

val searchBarStyle: SearchBarStyle
    @Composable get() {
        val theme = ThemeProvider
        return SearchBarStyle(
            background = theme.currentExtras.bodyBold,
            textColor = theme.currentColors.primary,
            minSize = 30.dp,
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp
            )
        )
    }

val spacingDefault: MaintenanceScreenStyle
    @Composable
    get() = MaintenanceScreenStyle(
        spacing = ColorConstants.maintenanceScreen,
    )
val primaryTextStyle: NewsletterSheetStyle
    @Composable
    get() = NewsletterSheetStyle(
        titleColor = ThemeProvider.currentColors.primary
    )
/**
 * The link colour is shared with cardSize and with the link span in labelStyle.
 */
val secondaryTextStyle: OmnibusPriceStyle
    @Composable
    get() = OmnibusPriceStyle(
        textColor = ThemeProvider.currentColors.link
    )
val tertiaryTextStyle: PhoneNumberCellStyle
    @Composable
    get() = PhoneNumberCellStyle(
        strikeThroughMaxLines = ThemeProvider.currentColors.textSecondary
    )

val captionTextStyle: PrivacyPolicyStyle
    @Composable
    get() = PrivacyPolicyStyle(
        textColor = ThemeProvider.currentColors.textSecondary
    )

/**
 * 40f.dp is the same Dp as 40.dp. The tiny icon and the loading indicator share that size.
 */
val wishlistButtonStyle: WishlistButtonStyle
    @Composable
    get() = WishlistButtonStyle(
        background = null,
        tinyIconSize = 40f.dp,
        loadingIndicatorSize = 40f.dp,
        type = AnimationStyle.Unidirectional(AnimationResources.wishlist)
    )

val labelStyle: SpannedTextStyle
    @Composable get() {
        val theme = ThemeProvider
        return SpannedTextStyle(
            theme.currentExtras.bodySmall.copy(color = theme.currentColors.textPrimary),
            theme.currentExtras.bodySmall.let { textStyle ->
                SpanStyle(
                    color = theme.currentColors.link,
                    fontSize = textStyle.fontSize,
                    fontWeight = textStyle.fontWeight,
                    fontFamily = textStyle.fontFamily,
                    letterSpacing = textStyle.letterSpacing,
                )
            }
        )
    }

val bodyTextColor: TextStyle
    @Composable get() {
        val theme = ThemeProvider
        return theme.currentExtras.body
    }

val coloredTextStyle: ColoredTextStyle
    @Composable get() {
        val theme = ThemeProvider
        return ColoredTextStyle(
            theme.currentExtras.title,
            theme.currentColors.primary
        )
    }

val snackbarStyle: ChatDefaultStyle
    @Composable get() {
        val theme = ThemeProvider
        // The arguments are positional, so the literal "-" and false depend on the constructor's
        // parameter order.
        return ChatDefaultStyle(
            theme.currentExtras.bodyMedium,
            theme.currentColors.textPrimary,
            theme.currentColors.textPrimary,
            "-",
            false
        )
    }

val checkboxStyle: CheckboxColorStyle
    @Composable get() {
        val theme = ThemeProvider
        return CheckboxColorStyle(
            defaultColor = theme.currentColors.primary
        )
    }

val inputStyle: TextInputStyle
    @Composable get() {
        val theme = ThemeProvider
        return TextInputStyle(
            iconColor = theme.currentColors.icon,
            textColor = theme.currentColors.textSecondary,
            iconSize = 40.dp
        )
    }

/**
 * The content padding comes from pillContentPadding() and not from the theme, so it is the same in
 * every theme.
 */
val pricePillStyle: PillStyle
    @Composable get() {
        val theme = ThemeProvider
        return PillStyle(
            contentColor = theme.currentColors.textPrimary,
            textColor = theme.currentColors.textSecondary,
            contentPadding = pillContentPadding(),
            elevation = theme.currentColors.border
        )
    }

val dividerStyle: ListItemStyle
    @Composable get() {
        val theme = ThemeProvider
        return ListItemStyle(
            containerColor = theme.currentExtras.caption
        )
    }

val searchSuggestionsStyle: SearchSuggestionsRecentsLayoutStyle
    @Composable
    get() = SearchSuggestionsRecentsLayoutStyle(
        containerColor = ThemeProvider.currentExtras.bodyMedium,
        containerContentColor = ThemeProvider.currentColors.textPrimary,
        placeholderOpacity = ThemeProvider.currentColors.primary
    )

val bottomSheetStyle: ShopHeaderStyle
    @Composable get() {
        val theme = ThemeProvider
        return ShopHeaderStyle(
            horizontalArrangement = PaddingValues(
                start = 16.dp,
                end = 16.dp
            ),
            titleColor = theme.currentExtras.bodyMedium,
            ratingCountMultiplier = theme.currentColors.textPrimary,
            iconSize = theme.currentExtras.bodyBold,
            hasDivider = false,
            containsExactly = true,
        )
    }

val tabStyle: ContentTextStyle
    @Composable get() {
        val theme = ThemeProvider
        // No label is passed, so its parameter default applies. This differs from menuItemStyle,
        // which tints the label.
        return ContentTextStyle(
            background = theme.currentExtras.caption,
            icon = theme.currentColors.border
        )
    }

val sliderStyle: SliderStyle
    @Composable get() {
        val theme = ThemeProvider
        // The values are positional, with repeated colour arguments, so a change in the order of
        // the constructor's parameters would not be caught by the compiler.
        return SliderStyle(
            theme.currentColors.disabled,
            theme.currentColors.track,
            theme.currentColors.disabled,
            theme.currentColors.track,
            theme.currentColors.link,
            0.2f,
            1.dp,
            1.5f.dp,
            theme.currentColors.border,
            theme.currentColors.primary,
            theme.currentColors.disabled,
            RoundedCornerShape(4.dp),
            theme.currentColors.textPrimary,
            ColorConstants.slider,
            8.dp,
            0.dp,
            SliderRange.Fixed(0.25f, 0.85f),
        )
    }

/**
 * The offset and size are fixed. Only the border colour changes with the theme.
 */
val badgeStyle: ToolbarStartStyle
    @Composable get() {
        val theme = ThemeProvider
        return ToolbarStartStyle(
            indicatorOffset = 88.dp,
            indicatorSize = 17.dp,
            borderColor = theme.currentColors.textPrimary
        )
    }

val avatarStyle: ToolbarEndStyle
    @Composable get() {
        val theme = ThemeProvider
        return ToolbarEndStyle(
            iconColor = theme.currentExtras.heading
        )
    }

/**
 * This does not depend on the theme. Every theme gets 24.dp.
 */
val smallIconSize: Dp
    @Composable get() {
        return 24.dp
    }

val toolbarStyle: ToolbarStyleHolder
    @Composable get() {
        val theme = ThemeProvider
        // copy(alpha = 0.7f) keeps the theme colour's RGB and fixes its alpha, whatever alpha the
        // theme colour had.
        return ToolbarStyleHolder(
            blurRadius = ColorConstants.toolbar,
            selectedColor = theme.currentColors.overlay.copy(alpha = 0.7f),
            unselectedColor = theme.currentColors.tagText,
            borderColor = theme.currentColors.frame.copy(alpha = 0.7f),
            cornerShape = theme.currentColors.overlay,
            borderSize = RoundedCornerShape(topStart = 4.dp),
        )
    }
val defaultAnimationDuration: Int
    get() = S1_2.b.b()

/**
 * Maps a stock level to the fraction 0.25f, 0.5f or 0.75f.
 */
fun CoreProductAvailabilityStockLevel.stockLevelFraction(): Float {
    // The when covers every constant and has no else branch. Adding a stock level therefore fails
    // to compile here until it is mapped. The result is never 0 or 1. For example, MIDDLE gives
    // 0.5f.
    return when (this) {
        CoreProductAvailabilityStockLevel.LOW -> 0.25f
        CoreProductAvailabilityStockLevel.MIDDLE -> 0.5f
        CoreProductAvailabilityStockLevel.HIGH -> 0.75f
    }
}
