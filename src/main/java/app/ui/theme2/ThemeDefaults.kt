/*
 * Supplies the app's theme-wide style values as top-level read-only properties. Each getter builds
 * a fresh style object on every read, from ThemeProvider's currentColors and currentExtras text
 * styles, fixed dp sizes, shapes and resource ids. All the properties except progressStrokeCap
 * have @Composable getters, so they can only be read during composition. Several also resolve text
 * through stringResource, which needs the composition's resources. The stockLevelFraction
 * extension is a plain function that maps a stock level to a fraction.
 */
package app.ui.theme2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.checkbox.BaseTabStyle
import app.html.CustomFonts
import app.resources2.LottieResources
import app.resources2.ColorConstants
import app.resources2.CornerResources
import app.resources2.ResourceIds
import app.ui.appbar.TopBarStyle
import app.ui.appbar.ToolbarStartStyle
import app.ui.button.defaultButtonLinkStyle
import app.wishlist.ButtonType
import com.prirovan.app.presentation.wishlist.AnimationStyle
import com.prirovan.core.data.CoreProductAvailabilityStockLevel

/**
 * Named arguments pair each ProductBaseInfoStyle slot with a currentExtras entry: title for
 * status, subtitle for details, headline and overline for the unit and promo unit prices, and
 * button for the final price. Only the status text gets an explicit colour.
 */
val headlineStyle: ProductBaseInfoStyle
    @Composable
    get() {
        // The provider is held in a local so the arguments below stay short. Every currentColors
        // or currentExtras lookup still happens at the time of this read, not once for the app.
        val theme = ThemeProvider
        return ProductBaseInfoStyle(
            statusTextStyle = theme.currentExtras.title,
            statusTextColor = theme.currentColors.primary,
            detailsTextStyle = theme.currentExtras.subtitle,
            unitPriceTextStyle = theme.currentExtras.headline,
            unitPromoPriceTextStyle = theme.currentExtras.overline,
            finalPriceTextStyle = theme.currentExtras.button
        )
    }
/**
 * Both section headers, select size and closest pickup points, use body text in textPrimary with
 * all-caps off. The stock level indicator is 2.dp high with 5.dp spacing, uses the surface colour
 * as background and has isRoundedStockLevel set.
 */
val titleStyle: ProductAvailabilityScreenStyle
    @Composable
    get() {
        val theme = ThemeProvider
        return ProductAvailabilityScreenStyle(
            selectSizeTextAllCaps = false,
            selectSizeTextStyle = theme.currentExtras.body,
            selectSizeTextColor = theme.currentColors.textPrimary,
            selectSizeBottomSpacing = 10.dp,
            closestPickupPointsTextAllCaps = false,
            closestPickupPointsTextStyle = theme.currentExtras.body,
            closestPickupPointsTextColor = theme.currentColors.textPrimary,
            stockLevelBackground = theme.currentColors.surface,
            stockLevelHeight = 2.dp,
            stockLevelSpacing = 5.dp,
            stockLevelTextColor = theme.currentColors.primary,
            stockLevelTextStyle = theme.currentExtras.emphasis,
            pickupPointNameTextStyle = theme.currentExtras.heading,
            pickupPointNameSpacing = 8.dp,
            isRoundedStockLevel = true
        )
    }

/**
 * Expression-bodied getter that sets only the text style. Any other TitleColorStyle parameter
 * keeps its default value.
 */
val iconStyle: TitleColorStyle
    @Composable
    get() = TitleColorStyle(
        textStyle = ThemeProvider.currentExtras.body
    )



/**
 * Text and icon share the primary colour: ColorFilter.tint paints images drawn with this filter in
 * primary, so icon and bodyBold text follow the same theme entry.
 */
val menuItemStyle: ContentTextStyle
    @Composable get() {
        val theme = ThemeProvider
        return ContentTextStyle(
            contentStyle = theme.currentExtras.bodyBold,
            contentColor = theme.currentColors.primary,
            colorFilter = ColorFilter.tint(theme.currentColors.primary)
        )
    }


/**
 * AccountStyle is built positionally, so the ten arguments must follow the constructor's parameter
 * order, and swapping two of the textPrimary colour arguments would still compile. The label is
 * fetched through stringResource and upper-cased with Kotlin's locale-independent uppercase(), so
 * it is rebuilt on every read.
 */
val uppercaseLabelStyle: AccountStyle
    @Composable
    get() {
        val theme = ThemeProvider
        return AccountStyle(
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

val ratingStyle: WishlistRemoveMultipleStyle
    @Composable get() {
        val theme = ThemeProvider
        return WishlistRemoveMultipleStyle(
            textStyle = theme.currentExtras.small,
            buttonType = ButtonType.Text,
            horizontalPadding = 0.dp
        )
    }
val tagStyle: AddressCellStyle
    @Composable get() {
        val theme = ThemeProvider
        return AddressCellStyle(
            endIconTintColor = theme.currentColors.textSecondary
        )
    }

val cardSize: AppAppearanceItemStyle
    @Composable get() {
        val theme = ThemeProvider
        return AppAppearanceItemStyle(
            startIconColor = theme.currentColors.link,
            endIconColor = theme.currentColors.textPrimary
        )
    }

/**
 * Fixed 116.dp by 18.dp size that reads no theme values, so it is the same in every theme.
 */
val buttonStyle: AuthScreenHeaderStyle
    @Composable get() {
        return AuthScreenHeaderStyle(
            height = 18.dp,
            width = 116.dp
        )
    }

val roundedShape: BannerWithProductsStyle
    @Composable get() {
        val theme = ThemeProvider
        return BannerWithProductsStyle(
            contentStyle = theme.currentExtras.body,
            contentColor = theme.currentColors.textPrimary,
            buttonLinkTextStyle = theme.currentExtras.note,
            buttonLinkIconEnd = null
        )
    }

/**
 * Also theme-independent: BaseTabStyle receives the single value 0.5f.
 */
val typographyStyle: BaseTabStyle
    @Composable get() {
        return BaseTabStyle(0.5f)
    }

/**
 * Thirteen arguments: background, hint, text and button colours for the default, complete, alert
 * and info cases, all from currentColors, plus a 4.dp rounded shape. Alert text, alert button
 * content and alert filled button all use tagText, so a theme change to tagText moves all three
 * together.
 */
val sheetStyle: BoxWithButtonStyle
    @Composable get() {
        val theme = ThemeProvider
        return BoxWithButtonStyle(
            defaultBackgroundColor = theme.currentColors.surface,
            completeBackgroundColor = theme.currentColors.buttonText,
            alertBackgroundColor = theme.currentColors.shade,
            infoBackgroundColor = theme.currentColors.divider,
            defaultHintColor = theme.currentColors.textSecondary,
            infoHintColor = theme.currentColors.sizeText,
            completeTextColor = theme.currentColors.overlay,
            alertTextColor = theme.currentColors.tagText,
            alertButtonContentColor = theme.currentColors.tagText,
            alertButtonBorderColor = theme.currentColors.tagBackground,
            alertFilledButtonColor = theme.currentColors.tagText,
            alertFilledButtonContentColor = theme.currentColors.overlay,
            shape = RoundedCornerShape(4.dp)
        )
    }

val radioStyle: BrandIdStyle
    @Composable get() {
        val theme = ThemeProvider
        return BrandIdStyle(
            benefitIconColor = theme.currentColors.textPrimary,
            benefitHeaderColor = theme.currentColors.textPrimary
        )
    }

val borderStyle: CategoryItemStyle
    @Composable get() {
        val theme = ThemeProvider
        return CategoryItemStyle(
            verifyChevron = false,
            textStyle = theme.currentExtras.bodyMedium
        )
    }

val tooltipStyle: CellListItemStyle
    @Composable get() {
        val theme = ThemeProvider
        return CellListItemStyle(
            textStyle = theme.currentExtras.bodyMedium,
            startIconColor = theme.currentColors.textPrimary,
            endColorIconStyle = theme.currentColors.textPrimary
        )
    }

val outlinedButtonStyle: CellListWithHeaderAndBodyStyle
    @Composable get() {
        val theme = ThemeProvider
        return CellListWithHeaderAndBodyStyle(
            headerTextStyle = theme.currentExtras.bodyMedium,
            bodyTextColor = theme.currentColors.primary,
            endIconColor = theme.currentColors.textPrimary
        )
    }

/**
 * A 1.dp custom border goes from border to primary when checked, and errors use a thicker 2.dp
 * border in the disabled colour. Checked and unchecked fills both use the icon colour, so the fill
 * alone does not tell the two states apart.
 */
val fontFamily: CheckBoxStyle
    @Composable get() {
        val theme = ThemeProvider
        return CheckBoxStyle(
            customBorderWidth = 1.dp,
            checkedCustomBorderColor = theme.currentColors.primary,
            uncheckedCustomBorderColor = theme.currentColors.border,
            checkedColor = theme.currentColors.icon,
            uncheckedColor = theme.currentColors.icon,
            checkmarkColor = theme.currentColors.textPrimary,
            errorBorderColor = theme.currentColors.disabled,
            errorBorderWidth = 2.dp,
            borderShape = RoundedCornerShape(2.dp)
        )
    }

/**
 * The three font weights are given by string name, not by a generated resource id, so nothing
 * checks them at compile time.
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
            iconColor = theme.currentColors.textPrimary
        )
    }

/**
 * Returns the bare primary colour rather than a style object.
 */
val closeLabel: Color
    @Composable get() {
        val theme = ThemeProvider
        return theme.currentColors.primary
    }

/**
 * Resolves the string resource on each read, so the text follows the current configuration's
 * locale.
 */
val navigationStyle: String
    @Composable get() {
        return stringResource(id = ResourceIds.navigationLabel)
    }

val shapeDefaults: FilterCellStyle
    @Composable get() {
        val theme = ThemeProvider
        return FilterCellStyle(
            textAllCaps = false,
            textStyle = theme.currentExtras.bodyMedium,
            textColor = theme.currentColors.textPrimary,
            iconTint = theme.currentColors.textSecondary,
            priceRangeTextStyle = theme.currentExtras.bodyBold,
            priceRangeTextColor = theme.currentColors.primary
        )
    }

/**
 * Constant alignment. TopStart is relative to layout direction, so start means the right edge in
 * right-to-left layouts.
 */
val contentAlignment: Alignment
    @Composable get() {
        return Alignment.TopStart
    }

val accentColor: Color
    @Composable get() {
        val theme = ThemeProvider
        return theme.currentColors.accent
    }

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
 * Corner sizes come from CornerResources rather than the theme provider, so they do not vary with
 * currentColors or currentExtras.
 */
val cornerShapes: CornerShapes
    @Composable get() {
        return CornerShapes(
            smallCornerSize = CornerResources.small,
            mediumCornerSize = CornerResources.medium,
            largeCornerSize = CornerResources.large
        )
    }

val inputFieldStyle: HelpDeskCellItemStyle
    @Composable get() {
        val theme = ThemeProvider
        return HelpDeskCellItemStyle(
            textStyle = theme.currentExtras.bodyMedium,
            endIconTintColor = theme.currentColors.textPrimary,
            endIcon = ColorConstants.label,
            iconTintColor = theme.currentColors.textPrimary
        )
    }

/**
 * The padding is 16.dp on each side and 8.dp on top, with no bottom value given, so PaddingValues
 * leaves the bottom at its 0.dp default.
 */
val searchBarStyle: ContentWithPaddingStyle
    @Composable get() {
        val theme = ThemeProvider
        return ContentWithPaddingStyle(
            textStyle = theme.currentExtras.bodyBold,
            color = theme.currentColors.primary,
            minHeight = 30.dp,
            paddingValues = PaddingValues(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp
            )
        )
    }

val spacingDefault: MaintenanceScreenStyle
    @Composable
    get() = MaintenanceScreenStyle(
        refreshButtonStartIcon = ColorConstants.maintenanceScreen,
    )
val primaryTextStyle: NewsletterSheetStyle
    @Composable
    get() = NewsletterSheetStyle(
        bodyTextColor = ThemeProvider.currentColors.primary
    )
val secondaryTextStyle: OmnibusPriceStyle
    @Composable
    get() = OmnibusPriceStyle(
        textColor = ThemeProvider.currentColors.link
    )
val tertiaryTextStyle: PhoneNumberCellStyle
    @Composable
    get() = PhoneNumberCellStyle(
        textColor = ThemeProvider.currentColors.textSecondary
    )

val captionTextStyle: PrivacyPolicyStyle
    @Composable
    get() = PrivacyPolicyStyle(
        textColor = ThemeProvider.currentColors.textSecondary
    )

/**
 * Button and icon are both 40.dp, written as Float.dp. The background is left null, and the
 * animation is AnimationStyle.Unidirectional over the wishlist Lottie resource.
 */
val wishlistButtonStyle: WishlistButtonStyle
    @Composable
    get() = WishlistButtonStyle(
        backgroundColor = null,
        buttonSize = 40f.dp,
        iconSize = 40f.dp,
        animationStyle = AnimationStyle.Unidirectional(LottieResources.wishlist_icon)
    )

/**
 * Builds two forms of the same bodySmall style: a TextStyle coloured textPrimary, and a SpanStyle
 * coloured link that copies bodySmall's font size, weight, family and letter spacing. A link span
 * placed in the textPrimary text therefore matches it in those four properties and differs in
 * colour.
 */
val labelStyle: ProductNameStyle
    @Composable get() {
        val theme = ThemeProvider
        return ProductNameStyle(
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

/**
 * Returns currentExtras.body unchanged.
 */
val bodyTextColor: TextStyle
    @Composable get() {
        val theme = ThemeProvider
        return theme.currentExtras.body
    }

/**
 * Positional arguments: the title text style first, then the primary colour.
 */
val coloredTextStyle: ProductSoldOutStickerStyle
    @Composable get() {
        val theme = ThemeProvider
        return ProductSoldOutStickerStyle(
            theme.currentExtras.title,
            theme.currentColors.primary
        )
    }

/**
 * Positional arguments: bodyMedium, textPrimary for two colour slots, the literal "-" and false.
 * Their roles depend on ProductVariantStyle's parameter order, so keep that order when editing.
 */
val snackbarStyle: ProductVariantStyle
    @Composable get() {
        val theme = ThemeProvider
        return ProductVariantStyle(
            theme.currentExtras.bodyMedium,
            theme.currentColors.textPrimary,
            theme.currentColors.textPrimary,
            "-",
            false
        )
    }

val checkboxStyle: RadioButtonTextStyle
    @Composable get() {
        val theme = ThemeProvider
        return RadioButtonTextStyle(
            textColor = theme.currentColors.primary
        )
    }

val inputStyle: RateAppButtonStyle
    @Composable get() {
        val theme = ThemeProvider
        return RateAppButtonStyle(
            backgroundColor = theme.currentColors.icon,
            iconTint = theme.currentColors.textSecondary,
            size = 40.dp
        )
    }

/**
 * cancelButtonLinkStyle comes from another composable function, defaultButtonLinkStyle(), which is
 * called during the same composition as this getter.
 */
val pricePillStyle: SearchInputStyle
    @Composable get() {
        val theme = ThemeProvider
        return SearchInputStyle(
            searchIconTint = theme.currentColors.textPrimary,
            clearIconTint = theme.currentColors.textSecondary,
            cancelButtonLinkStyle = defaultButtonLinkStyle(),
            unfocusedBorderColor = theme.currentColors.border
        )
    }

val dividerStyle: ListItemStyle
    @Composable get() {
        val theme = ThemeProvider
        return ListItemStyle(
            textStyle = theme.currentExtras.caption
        )
    }

val searchSuggestionsStyle: SearchSuggestionsRecentsLayoutStyle
    @Composable
    get() = SearchSuggestionsRecentsLayoutStyle(
        headerTextStyle = ThemeProvider.currentExtras.bodyMedium,
        headerColor = ThemeProvider.currentColors.textPrimary,
        buttonLinkColor = ThemeProvider.currentColors.primary
    )

/**
 * Horizontal padding only, 16.dp per side. textAllCaps is false while capitalizedFirstLetter is
 * true.
 */
val bottomSheetStyle: ShopProductsCollapsingBarStyle
    @Composable get() {
        val theme = ThemeProvider
        return ShopProductsCollapsingBarStyle(
            paddingValues = PaddingValues(
                start = 16.dp,
                end = 16.dp
            ),
            productsCountTextStyle = theme.currentExtras.bodyMedium,
            productsCountColor = theme.currentColors.textPrimary,
            buttonLinkTextStyle = theme.currentExtras.bodyBold,
            textAllCaps = false,
            capitalizedFirstLetter = true,
        )
    }

/**
 * Same ContentTextStyle type as menuItemStyle, but with caption text in the border colour and no
 * colorFilter argument, so that field keeps the class default.
 */
val tabStyle: ContentTextStyle
    @Composable get() {
        val theme = ThemeProvider
        return ContentTextStyle(
            contentStyle = theme.currentExtras.caption,
            contentColor = theme.currentColors.border
        )
    }

/**
 * Seventeen positional arguments, each placed by TextInputStyle's parameter order: colours from
 * currentColors, a 0.2f fraction, sizes of 1.dp and 1.5f.dp, a 4.dp rounded shape, 8.dp and 0.dp,
 * and CursorSize.Partial(0.25f, 0.85f). Adding or dropping one argument shifts every later one,
 * and same-typed values such as the repeated disabled and track colours can shift without a
 * compile error.
 */
val sliderStyle: TextInputStyle
    @Composable get() {
        val theme = ThemeProvider
        return TextInputStyle(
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
            CursorSize.Partial(0.25f, 0.85f),
        )
    }

/**
 * The logo is drawn 88.dp wide and 17.dp high in textPrimary.
 */
val badgeStyle: ToolbarStartStyle
    @Composable get() {
        val theme = ThemeProvider
        return ToolbarStartStyle(
            logoWidth = 88.dp,
            logoHeight = 17.dp,
            logoColor = theme.currentColors.textPrimary
        )
    }

val avatarStyle: TopBarStyle
    @Composable get() {
        val theme = ThemeProvider
        return TopBarStyle(
            titleStyle = theme.currentExtras.heading
        )
    }

val smallIconSize: Dp
    @Composable get() {
        return 24.dp
    }

/**
 * The available state uses overlay and frame at 70% alpha; copy(alpha = 0.7f) keeps the colour
 * channels and replaces only the alpha. The unavailable state uses tagText and overlay unchanged,
 * and only the top-start corner is rounded, at 4.dp.
 */
val toolbarStyle: WishlistProductActionButtonStyle
    @Composable get() {
        val theme = ThemeProvider
        return WishlistProductActionButtonStyle(
            notifyIcon = ColorConstants.toolbar,
            backgroundColor = theme.currentColors.overlay.copy(alpha = 0.7f),
            unavailableBackgroundColor = theme.currentColors.tagText,
            iconTint = theme.currentColors.frame.copy(alpha = 0.7f),
            unavailableIconTint = theme.currentColors.overlay,
            backgroundShape = RoundedCornerShape(topStart = 4.dp),
        )
    }
val progressStrokeCap: StrokeCap
    get() = StrokeCap.Round

/**
 * Maps a stock level to the fraction 0.25f, 0.5f or 0.75f.
 */
fun CoreProductAvailabilityStockLevel.stockLevelFraction(): Float {
    // The when is an expression with no else branch, so it must list every stock level. Adding a
    // level stops compilation until it gets a fraction here. The values rise in steps of 0.25f, so
    // MIDDLE gives 0.5f.
    return when (this) {
        CoreProductAvailabilityStockLevel.LOW -> 0.25f
        CoreProductAvailabilityStockLevel.MIDDLE -> 0.5f
        CoreProductAvailabilityStockLevel.HIGH -> 0.75f
    }
}
