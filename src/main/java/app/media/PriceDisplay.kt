/*
 * Renders product prices in Compose as a final price, optionally paired with a struck-through old
 * price. priceSection and offerPriceSection use the showDiscount and showSaveAmount flags to place
 * the old price before the final price, after it, or not at all. discountPriceSection takes its
 * old prices from calculateBeforeDiscount and can add a secondary row below the primary one.
 * Drawing is left to two private helpers: oldPriceText formats the price and strikes it through,
 * and priceTextSection formats the final price and colours it as discounted when it detects a
 * discount.
 */
package app.media

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.pricing.calculateBeforeDiscount
import app.ui.util.formatPrice
import app.ui.util.formatTaggedPrice

/**
 * Places the old price by flag. With showDiscount it goes before the final price. With neither
 * flag it goes after. With showSaveAmount alone it is not shown. For example, regular 20 and final
 * 15 with both flags false renders 15 followed by a crossed-out 20.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun priceSection(
    regularPrice: Double,
    finalPrice: Double,
    currency: String,
    modifier: Modifier = Modifier,
    finalPriceStyle: TextStyle,
    regularPriceStyle: TextStyle,
    finalPriceColor: Color,
    regularPriceColor: Color,
    discountedPriceColor: Color,
    oldPriceLabel: String? = null,
    finalPriceLabel: String? = null,
    oldPriceTestTag: String? = "productOldPriceLabel",
    finalPriceTestTag: String? = "productPriceLabel",
    showDiscount: Boolean = false,
    showSaveAmount: Boolean = false,
    isRTL: Boolean = false,
    tag: String? = null,
) {
    // FlowRow moves children onto a new line when they do not fit, and wrapContentWidth keeps the
    // row only as wide as its content.
    FlowRow(modifier = modifier.wrapContentWidth()) {
        // Old Price (crossed)
        @Composable
        fun oldPrice() {
            // This local function is declared inside the FlowRow lambda, so align resolves against
            // the row scope and centres the text vertically within its line.
            oldPriceText(
                price = regularPrice,
                currency = currency,
                regularPriceStyle = regularPriceStyle,
                regularPriceColor = regularPriceColor,
                modifier = Modifier.align(Alignment.CenterVertically),
                label = oldPriceLabel,
                testTag = oldPriceTestTag,
            )
        }

        // The Doubles are compared exactly, so any difference between the two prices counts as a
        // discount.
        val hasDiscount = regularPrice != finalPrice

        // Old price shown in front of the final price
        if (showDiscount && hasDiscount) {
            oldPrice()
            // The spacer follows the old price here so that the 4dp gap falls between the old and
            // final prices.
            HorizontalSpacer(4.dp)
        }

        // Final Price
        priceTextSection(
            modifier = Modifier.align(Alignment.CenterVertically),
            regularPrice = regularPrice,
            finalPrice = finalPrice,
            currency = currency,
            finalPriceStyle = finalPriceStyle,
            finalPriceColor = finalPriceColor,
            discountedPriceColor = discountedPriceColor,
            label = finalPriceLabel,
            testTag = finalPriceTestTag,
            isRTL = isRTL,
            tag = tag,
        )

        // Old price shown after the final price
        if (!showDiscount && !showSaveAmount && hasDiscount) {
            // The spacer comes first in this case, so the gap again falls between the two prices.
            HorizontalSpacer(4.dp)
            oldPrice()
        }
    }
}

/**
 * Shows a primary price row and, when fully specified, a secondary row below it, spaced 2dp apart.
 * Old prices come from calculateBeforeDiscount, and a null old price leaves that slot empty.
 */
@Composable
fun discountPriceSection(
    regularPrice: Double,
    finalPrice: Double,
    originalPrice: Double? = null,
    currency: String,
    finalPriceStyle: TextStyle,
    regularPriceStyle: TextStyle,
    finalPriceColor: Color,
    regularPriceColor: Color,
    discountedPriceColor: Color,
    showDiscount: Boolean = false,
    secondaryRegularPrice: Double? = null,
    secondaryFinalPrice: Double? = null,
    secondaryOriginalPrice: Double? = null,
    secondaryCurrency: String? = null,
    secondaryFinalPriceStyle: TextStyle? = null,
    secondaryFinalPriceColor: Color? = null,
    secondaryRegularPriceStyle: TextStyle? = null,
    showSaveAmount: Boolean = false,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The arguments are positional, so their order must match calculateBeforeDiscount's
        // parameters: the final price comes before the regular price. The result's price and
        // alternativePrice feed the primary and secondary old-price slots.
        val prices = calculateBeforeDiscount(
            finalPrice,
            regularPrice,
            originalPrice,
            secondaryRegularPrice,
            secondaryOriginalPrice,
            showDiscount,
            showSaveAmount
        )

        // alignByBaseline lines up the old and final texts on their text baselines even when their
        // styles differ in size.
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // Old Price (Optional, crossed)
            prices.price?.let {
                oldPriceText(
                    price = it,
                    currency = currency,
                    regularPriceStyle = regularPriceStyle,
                    regularPriceColor = regularPriceColor,
                    modifier = Modifier.alignByBaseline(),
                )
            }

            // Final Price
            priceTextSection(
                modifier = Modifier.alignByBaseline(),
                regularPrice = regularPrice,
                finalPrice = finalPrice,
                originalPrice = originalPrice,
                currency = currency,
                finalPriceStyle = finalPriceStyle,
                finalPriceColor = finalPriceColor,
                discountedPriceColor = discountedPriceColor,
            )
        }

        // Secondary price row, only when all of its values are given
        if (secondaryRegularPrice != null && secondaryFinalPrice != null &&
            secondaryCurrency != null && secondaryFinalPriceColor != null &&
            secondaryFinalPriceStyle != null && secondaryRegularPriceStyle != null
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // The secondary old price uses the secondary currency and style but keeps the
                // primary regularPriceColor, since no secondary colour is accepted for it.
                prices.alternativePrice?.let {
                    oldPriceText(
                        price = it,
                        currency = secondaryCurrency,
                        regularPriceStyle = secondaryRegularPriceStyle,
                        regularPriceColor = regularPriceColor,
                        modifier = Modifier.alignByBaseline(),
                    )
                }

                // discountedPriceColor is shared with the primary row, so both rows use the same
                // colour when discounted.
                priceTextSection(
                    modifier = Modifier.alignByBaseline(),
                    regularPrice = secondaryRegularPrice,
                    finalPrice = secondaryFinalPrice,
                    originalPrice = secondaryOriginalPrice,
                    currency = secondaryCurrency,
                    finalPriceStyle = secondaryFinalPriceStyle,
                    finalPriceColor = secondaryFinalPriceColor,
                    discountedPriceColor = discountedPriceColor,
                )
            }
        }
    }
}

/**
 * Like priceSection, but it also accounts for originalPrice, which replaces regularPrice as the
 * crossed-out value when present. It uses a Row, so the content does not wrap. The before and
 * after conditions exclude each other through the flags, so the old price never appears twice.
 */
@Composable
fun offerPriceSection(
    modifier: Modifier = Modifier,
    regularPrice: Double,
    originalPrice: Double? = null,
    finalPrice: Double,
    currency: String,
    finalPriceStyle: TextStyle,
    regularPriceStyle: TextStyle,
    finalPriceColor: Color,
    regularPriceColor: Color,
    discountedPriceColor: Color,
    oldPriceLabel: String? = null,
    finalPriceLabel: String? = null,
    oldPriceTestTag: String? = "productOldPriceLabel",
    finalPriceTestTag: String? = "productPriceLabel",
    showDiscount: Boolean = false,
    showSaveAmount: Boolean = false,
    isRTL: Boolean = false,
    tag: String? = null,
) {
    Row(modifier = modifier) {
        // Old Price (crossed): the original price when given, else the regular price
        @Composable
        fun oldOrRegularPrice() {
            oldPriceText(
                price = originalPrice ?: regularPrice,
                currency = currency,
                regularPriceStyle = regularPriceStyle,
                regularPriceColor = regularPriceColor,
                modifier = Modifier.alignByBaseline(),
                label = oldPriceLabel,
                testTag = oldPriceTestTag,
            )
        }

        // An original price alone is enough to show an old price, even when regularPrice equals
        // finalPrice.
        val hasOldPrice = originalPrice != null || regularPrice != finalPrice

        // Old price shown in front of the final price
        if (showDiscount && hasOldPrice || originalPrice != null && showSaveAmount) {
            oldOrRegularPrice()
            HorizontalSpacer(4.dp)
        }

        // Final Price
        priceTextSection(
            modifier = Modifier.alignByBaseline(),
            regularPrice = regularPrice,
            finalPrice = finalPrice,
            originalPrice = originalPrice,
            currency = currency,
            finalPriceStyle = finalPriceStyle,
            finalPriceColor = finalPriceColor,
            discountedPriceColor = discountedPriceColor,
            label = finalPriceLabel,
            testTag = finalPriceTestTag,
            isRTL = isRTL,
            tag = tag,
        )

        // Old price shown after the final price
        if (!showDiscount && !showSaveAmount && hasOldPrice) {
            // This runs only when both flags are false. That is the opposite of the branch above,
            // which needs at least one of them.
            HorizontalSpacer(4.dp)
            oldOrRegularPrice()
        }
    }
}

/**
 * Formats the price and draws it with a line-through. label becomes the content description and
 * testTag identifies the text in tests.
 */
@Composable
private fun oldPriceText(
    price: Double,
    currency: String,
    regularPriceStyle: TextStyle,
    regularPriceColor: Color,
    modifier: Modifier = Modifier,
    label: String? = null,
    testTag: String? = null,
) {
    val text = formatPrice(price, currency)
    StringText(
        text = text,
        style = regularPriceStyle,
        modifier = modifier,
        color = regularPriceColor,
        textDecoration = TextDecoration.LineThrough,
        contentDescription = label,
        testTag = testTag,
    )
}

/**
 * Chooses discountedPriceColor or finalPriceColor based on the discount check below. Unlike the
 * public callers, tag defaults to an empty string here rather than null.
 */
@Composable
private fun priceTextSection(
    modifier: Modifier = Modifier,
    regularPrice: Double,
    finalPrice: Double,
    originalPrice: Double? = null,
    currency: String,
    finalPriceStyle: TextStyle,
    finalPriceColor: Color,
    discountedPriceColor: Color,
    label: String? = null,
    testTag: String? = null,
    isRTL: Boolean = false,
    tag: String? = "",
) {
    // Discounted when the original price differs from the regular price,
    // or, without an original price, when the final price differs from the regular one
    val isDiscounted = originalPrice != null && originalPrice != regularPrice ||
        originalPrice == null && regularPrice != finalPrice
    // The tag and direction flag are passed through to formatTaggedPrice. discountPriceSection
    // never sets them, so its rows use the defaults.
    val text = formatTaggedPrice(finalPrice, currency, tag, isRTL)
    StringText(
        text = text,
        style = finalPriceStyle,
        modifier = modifier,
        color = if (isDiscounted) discountedPriceColor else finalPriceColor,
        contentDescription = label,
        testTag = testTag,
    )
}
