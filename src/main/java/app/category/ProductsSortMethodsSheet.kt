/*
 * Shows a sheet that lists product sort options and sends the chosen one back to the previous
 * screen. ProductsSortMethods relabels matching items, then passes the list and a callback to
 * SortMethodsList. SortMethodsList draws a title and then one row per option. Tapping a row calls
 * the callback, which navigates back with that item as the result. Two extension helpers map an
 * item's value to a test tag and to an accessibility key.
 */
package app.category

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media.StringText
import app.order.cells.PdpComponents
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import com.ramcosta.composedestinations.result.ResultBackNavigator
import app.sheet.SheetContainer
import app.ui.theme2.ThemeProvider
import com.prirovan.core.data.CoreCategoryProductsFiltersSortMethod
import com.prirovan.core.data.CoreShopProductsFiltersItem

@Composable
fun ProductsSortMethods(
    sortMethods: ArrayList<CoreShopProductsFiltersItem>,
    resultPusher: ResultBackNavigator<CoreShopProductsFiltersItem>,
) {
    SortMethodsList(
        // An item labelled with sortLabelToReplace is shown with sortLabelReplacement instead
        sortMethods =  sortMethods.map { sortMethod ->
            if (sortMethod.label == stringResource(ResourceIds.sortLabelToReplace)) {
                sortMethod.copy(label = stringResource(ResourceIds.sortLabelReplacement))
            } else {
                sortMethod
            }
        },
        onSortMethodSelected = { selectedValue ->
            resultPusher.navigateBack(selectedValue)
        },
    )
}

@Composable
private fun SortMethodsList(
    sortMethods: List<CoreShopProductsFiltersItem>,
    onSortMethodSelected: (CoreShopProductsFiltersItem) -> Unit,
    style: ProductsSortMethodsStyle = productsSortMethodsStyle(),
) {
    SheetContainer(
        modifier = Modifier.padding(vertical = 10.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            StringText(
                text = stringResource(ResourceIds.sortMethodsTitle),
                style = ThemeProvider.currentExtras.titleStyle,
                modifier = Modifier.padding(16.dp),
                color = ThemeProvider.currentColors.textPrimary,
            )
            // A row is marked selected only if it equals the first item whose isSelected flag is
            // set. If no item is flagged, firstOrNull returns null and no row is highlighted.
            sortMethods.forEach { value ->
                PdpComponents.renderStyledPrice(
                    text = value.label,
                    typo = ThemeProvider.currentExtras.bodyStyle,
                    endIconColor = style.endIconColor,
                    isSelected = value == sortMethods.firstOrNull { it.isSelected },
                    onClick = { onSortMethodSelected(value) },
                    endIcon = ColorConstants.endIcon,
                    testTag = value.getButtonTestTag(),
                    accessibilityLabel = value.getLabelKey(),
                    minHeight = 48.dp
                )
            }
        }
    }
}

/**
 * Compares the item's value with the string form of each known sort method's apiValue. Any other
 * value yields null, so that row gets no test tag.
 */
private fun CoreShopProductsFiltersItem.getButtonTestTag(): String? = when (this.value) {
    CoreCategoryProductsFiltersSortMethod.PRICE_ASC.apiValue.toString() -> "sortByPriceAscendingButton"
    CoreCategoryProductsFiltersSortMethod.PRICE_DESC.apiValue.toString() -> "sortByPriceDescendingButton"
    CoreCategoryProductsFiltersSortMethod.LATEST.apiValue.toString() -> "sortByLatestButton"
    CoreCategoryProductsFiltersSortMethod.DEFAULT.apiValue.toString() -> "sortByDefaultButton"
    else -> null
}

/**
 * Uses the same value mapping as getButtonTestTag but yields an accessibility label key, and null
 * for unknown values.
 */
private fun CoreShopProductsFiltersItem.getLabelKey(): String? = when (this.value) {
    CoreCategoryProductsFiltersSortMethod.PRICE_ASC.apiValue.toString() -> "sortByPriceAscendingLabel"
    CoreCategoryProductsFiltersSortMethod.PRICE_DESC.apiValue.toString() -> "sortByPriceDescendingLabel"
    CoreCategoryProductsFiltersSortMethod.LATEST.apiValue.toString() -> "sortByLatestLabel"
    CoreCategoryProductsFiltersSortMethod.DEFAULT.apiValue.toString() -> "sortByDefaultLabel"
    else -> null
}
