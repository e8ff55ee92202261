/*
 * Adapts product-filter data and callbacks to the shared FilterSection, always passing isLast =
 * false. FilterSection reports the selected values, and every item is copied with isSelected true
 * exactly when its value is among them: items a, b, c with values {b} come back as a off, b on, c
 * off. A price footer is attached only when prices is non-null; otherwise footer is null.
 */
package app.order.cells

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.cart.coupon.outlinedTextFieldCore
import com.prirovan.app.R
import com.prirovan.app.data.ShopProductsFiltersRangePrices
import com.prirovan.core.data.CoreShopProductsFiltersItem
import filtersection.FilterSection

/**
 * One group of the category filters screen over the shared filter cell: its items as pills, a tap giving
 * [onItemsChanged] the items with the tapped one's selection toggled; with [prices], the open group holds
 * the two bounds of the price range, typed (whole amounts) into [onPriceMinChanged] and [onPriceMaxChanged].
 */
@Composable
fun ProductFilterSection(
    title: String,
    items: List<CoreShopProductsFiltersItem>,
    isColor: Boolean,
    expandedFilterName: String,
    labelTag: String,
    cellTag: String,
    pillsTag: String? = null,
    prices: ShopProductsFiltersRangePrices? = null,
    currency: String? = null,
    onPriceMinChanged: (String) -> Unit = {},
    onPriceMaxChanged: (String) -> Unit = {},
    onItemsChanged: (List<CoreShopProductsFiltersItem>) -> Unit,
    onExpandFilterCell: (String) -> Unit,
) = FilterSection(
    title = title,
    items = items,
    isLast = false,
    expandedFilter = expandedFilterName,
    titleTestTag = labelTag,
    cellTestTag = cellTag,
    listTestTag = pillsTag,
    onItemsSelected = { values -> onItemsChanged(items.map { it.copy(isSelected = it.value in values) }) },
    onExpandedChange = onExpandFilterCell,
    footer = prices?.let {
        {
            // Two fields 16 dp apart and 8 dp below the pills; weight(1f) on each gives them equal
            // halves of the row.
            Row(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // Each Triple pairs a bound with its label and callback, so one field definition
                // serves both. A null bound shows an empty field, otherwise its toInt() string;
                // the label is the resource text followed by the currency after a space when a
                // currency is given. Typed text reaches the callback as a String, and parsing is
                // left to the caller.
                listOf(
                    Triple(prices.changedPriceFrom, R.string.price_from, onPriceMinChanged),
                    Triple(prices.changedPriceTo, R.string.price_to, onPriceMaxChanged),
                ).forEach { (bound, label, onChange) ->
                    outlinedTextFieldCore(
                        text = bound?.toInt()?.toString().orEmpty(),
                        onValueChange = onChange,
                        label = listOfNotNull(stringResource(label), currency).joinToString(" "),
                        modifier = Modifier.weight(1f),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    )
                }
            }
        }
    },
)
