/*
 * Lays out product filter items as wrapping pills and reports each click back to the caller as a
 * whole new list. renderFilters places one item per filter in a FlowRow, and every click goes
 * through selectFilter, which rebuilds the list and passes it to onFiltersChanged. No selection
 * state is kept here, so a change only shows once the caller feeds the new list back in.
 */
package app.pdp.sizes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme2.colorIdFromName
import com.prirovan.core.data.CoreShopProductsFiltersItem
import app.core.capitalize
import app.ui.util.withOptionalTestTag

/**
 * Renders a filters list.
 *
 * @param filters List of filters to show.
 * @param multiSelect set to true, items are shown as pills with a color icon.
 * @param onFiltersChanged a function called when filters change.
 * @param singleSelection set to true, selecting an item deselects all the others.
 * @param testTag to identify Modifier on tests if needed
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun renderFilters(
    filters: List<CoreShopProductsFiltersItem>,
    multiSelect: Boolean,
    onFiltersChanged: (List<CoreShopProductsFiltersItem>) -> Unit,
    singleSelection: Boolean = false,
    testTag: String? = null,
) {
    // The same gap is used between items in a row and between rows.
    val spacing = 8f
    val modifier = Modifier
        .padding(horizontal = 16.dp)
        .withOptionalTestTag(testTag)

    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing.dp),
        verticalArrangement = Arrangement.spacedBy(spacing.dp),
        maxItemsInEachRow = Int.MAX_VALUE,
    ) {
        filters.forEach { filter ->
            renderFilterItem(filter, multiSelect) {
                selectFilter(onFiltersChanged, filters, filter, singleSelection)
            }
        }
    }
}

/**
 * Matching is by value, so every entry sharing the clicked value flips. Example with
 * singleSelection: A selected, clicking B gives A false and B true; clicking A again gives all
 * false, so no item may be selected.
 */
private fun selectFilter(
    onFiltersChanged: (List<CoreShopProductsFiltersItem>) -> Unit,
    filters: List<CoreShopProductsFiltersItem>,
    filter: CoreShopProductsFiltersItem,
    singleSelection: Boolean,
) {
    val modifiedFilters = filters.map {
        if (filter.value == it.value) {
            it.copy(isSelected = !it.isSelected)
        } else {
            it.copy(isSelected = if (singleSelection) false else it.isSelected)
        }
    }
    onFiltersChanged(modifiedFilters)
}

@Composable
private fun renderFilterItem(
    filter: CoreShopProductsFiltersItem,
    multiSelect: Boolean,
    style: FilterStyle = defaultFilterStyle(),
    onClick: () -> Unit,
) {
    if (multiSelect) {
        // Text after the first colon is shown; with no colon, the whole label is used.
        val index = filter.label.substringAfter(":")
        val text = index.capitalize()
        val isSelected = filter.isSelected
        // The icon comes from id when it is not null, else from the label part before the first
        // colon.
        val iconResId = filter.id?.let { it.colorIdFromName() }
            ?: (filter.label.substringBefore(":")).colorIdFromName()
        badgedTextPill(
            text = text,
            isSelected = isSelected,
            hasMultiSelect = true,
            onClick = onClick,
            iconResId = iconResId,
            contentColor = Color.Unspecified,
        )
    } else {
        // renderFilters never passes a style, so the default decides which pill is drawn.
        when (style) {
            FilterStyle.Inline -> {
                labelPill(
                    label = filter.label.capitalize(),
                    isSelected = filter.isSelected,
                    hasFilterIcon = true,
                    onClick = onClick,
                )
            }

            FilterStyle.Block -> {
                badgedTextPill(
                    text = filter.label.capitalize(),
                    isSelected = filter.isSelected,
                    hasMultiSelect = true,
                    onClick = onClick
                )
            }
        }
    }
}
