/*
 * Draws one collapsible filter cell: a tappable header row, then a body that appears only while
 * the cell is expanded. The cell keeps no state of its own. It counts as expanded when the
 * caller's expandedFilterName equals its header, and a tap reports the requested next value
 * through onExpandFilterCell. The body holds either two numeric price fields or the list passed to
 * renderFilters, followed by any extra content. formatPriceRange builds the price summary that the
 * header shows.
 */
package app.order.cells

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.prirovan.app.data.ShopProductsFiltersRangePrices
import com.prirovan.core.data.CoreShopProductsFiltersItem
import app.resources2.R
import app.ui.theme2.shapeDefaults
import app.ui.util.withOptionalTestTag
import app.cart.coupon.bankAccountInputPlaceholder
import app.pdp.sizes.renderFilters
import app.checkbox.numberLabel
import app.media.ResourceIconWithLabel
import app.media.SpacerHeight
import app.media.SpacerWidth
import app.media.StringText

/**
 * Two sections with the same header expand and collapse together, because expansion is matched by
 * header text alone. A selection change goes out through onPillsFiltersChanged and each price edit
 * through its own callback. The caller must feed the updated filters or prices back in for the
 * cell to change.
 */
@Suppress("LongParameterList")
@Composable
fun FilterSection(
    header: String,
    filters: List<CoreShopProductsFiltersItem>,
    allowMultipleSelection: Boolean,
    expandedFilterName: String,
    showPrices: Boolean = false,
    prices: ShopProductsFiltersRangePrices? = null,
    priceCurrency: String? = null,
    headerTestTag: String? = null,
    testTag: String? = null,
    pillsTestTag: String? = null,
    onPriceFromChanged: ((String) -> Unit)? = null,
    onPriceToChanged: ((String) -> Unit)? = null,
    onPillsFiltersChanged: (List<CoreShopProductsFiltersItem>) -> Unit,
    onExpandFilterCell: (String) -> Unit,
    content: @Composable (() -> Unit)? = null
) {
    // This count is shown only when no price summary takes the header slot.
    val selectedCount = filters.count { it.isSelected }
    val currentlyExpanded = expandedFilterName == header
    Row(
        modifier = Modifier
            .height(56.dp)
            .clickable {
                // Tapping the expanded cell collapses it again
                onExpandFilterCell.invoke(if (currentlyExpanded) "" else header)
            }
            .padding(start = 16.dp, end = 8.dp)
            .withOptionalTestTag(testTag),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val style = shapeDefaults
        StringText(
            text = header,
            style = style.textStyle,
            allCaps = style.textAllCaps,
            color = style.textColor,
            maxLines = 1,
            testTag = headerTestTag
        )

        // The price summary wins over the selection count. If no bound is set, formatPriceRange
        // returns an empty string, so the row shows blank weighted text and never falls back to
        // the count.
        if (prices != null && priceCurrency != null) {
            SpacerWidth(8.dp)
            StringText(
                text = formatPriceRange(prices, priceCurrency),
                style = style.priceRangeTextStyle,
                modifier = Modifier.weight(1f),
                color = style.priceRangeTextColor,
                maxLines = 1
            )
        } else if (selectedCount > 0) {
            SpacerWidth(8.dp)
            numberLabel(count = selectedCount)

            // The weighted spacer pushes the icon to the row's end. The branch below repeats it so
            // the icon stays right-aligned when nothing sits in the middle.
            Spacer(modifier = Modifier.weight(1f))
        } else {
            Spacer(modifier = Modifier.weight(1f))
        }

        ResourceIconWithLabel(
            if (currentlyExpanded) R.drawable.ic_collapse else R.drawable.ic_expand,
            tint = style.iconTint
        )
    }

    if (currentlyExpanded) {
        SpacerHeight(8.dp)
        // All three values must be present to show the price fields. If prices are given but a
        // callback is missing, the body shows the filter list instead.
        if (prices != null && onPriceFromChanged != null && onPriceToChanged != null) {
            val keyboardController = LocalSoftwareKeyboardController.current
            val focusManager = LocalFocusManager.current
            Row(
                modifier = Modifier.padding(horizontal = 16.dp)
            ) {
                Box(modifier = Modifier.weight(1f)) {
                    // The shown value is changedPriceFrom cut to a whole number by toInt. For
                    // example, 129.9 displays as "129", and null leaves the field empty so the
                    // placeholder shows. Each field accepts at most 5 characters.
                    bankAccountInputPlaceholder(
                        value = prices.changedPriceFrom?.toInt()?.toString().orEmpty(),
                        onValueChange = onPriceFromChanged,
                        placeholder = stringResource(R.string.price_from)
                            .replaceFirstChar { char -> char.uppercase() },
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = { focusManager.moveFocus(FocusDirection.Next) }
                        ),
                        testTag = "priceRangeMinInput",
                        maxLength = 5,
                        showCounter = false
                    )
                }

                SpacerWidth(16.dp)
                Box(modifier = Modifier.weight(1f)) {
                    bankAccountInputPlaceholder(
                        value = prices.changedPriceTo?.toInt()?.toString().orEmpty(),
                        onValueChange = onPriceToChanged,
                        placeholder = stringResource(R.string.price_to)
                            .replaceFirstChar { char -> char.uppercase() },
                        modifier = Modifier.fillMaxWidth(),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = { keyboardController?.hide() }
                        ),
                        testTag = "priceRangeMaxInput",
                        maxLength = 5,
                        showCounter = false
                    )
                }
            }
        } else {
            renderFilters(
                filters,
                allowMultipleSelection,
                onPillsFiltersChanged,
                showPrices,
                pillsTestTag
            )
        }

        // Extra content is shown only while expanded, below either the price fields or the filter
        // list.
        content?.invoke()
        SpacerHeight(24.dp)
    }
}


/**
 * Builds the summary from whichever bounds are set, truncating each with toInt. With from 100.0
 * and to 500.0 the result is the capitalised price_from text, " 100 ", the price_to text, " 500 ",
 * and then the currency.
 */
@Composable
fun formatPriceRange(
    prices: ShopProductsFiltersRangePrices?,
    currency: String
): String {
    val priceFrom = prices?.changedPriceFrom?.let {
        "${stringResource(R.string.price_from)
            .replaceFirstChar { char -> char.uppercase() }} ${it.toInt()} "
    }.orEmpty()

    // The price_to text stays lowercase here because it normally follows the lower bound
    // mid-sentence.
    val priceTo = prices?.changedPriceTo?.let {
        "${stringResource(R.string.price_to)} ${it.toInt()} "
    }.orEmpty()

    // Without a lower bound the upper bound starts the sentence
    val statePriceTo = if (priceFrom.isBlank() && priceTo.isNotEmpty()) {
        // With only an upper bound of 500.0, the text becomes the capitalised price_to text plus "
        // 500 ".
        priceTo.replaceFirstChar { char ->
            char.uppercase()
        }
    } else {
        priceTo
    }

    // Each part ends in a space, so the currency attaches directly after it. When both bounds are
    // null the text is blank, and an empty string is returned without the currency.
    return priceFrom.plus(statePriceTo).takeUnless {
        it.isBlank()
    }?.let {
        it.plus(currency)
    }.orEmpty()
}
