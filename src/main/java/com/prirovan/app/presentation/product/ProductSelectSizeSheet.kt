/*
 * Shows a sheet that lists a product's sizes and returns the tapped size to the previous screen.
 * The public entry point passes a callback that navigates back with the result, while the private
 * content composable only builds the title and the list. Each tap wraps the product and the chosen
 * size in a ProductWithSizeBundle. Rows whose size is unavailable are greyed out and marked
 * disabled. Low-stock data reaches only rows that are available and that isSizeLowStock flags for
 * the given stock.
 */
package com.prirovan.app.presentation.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.isSizeLowStock
import app.media.SpacerHeight
import app.media.StringResourceText
import app.order.cells.renderLowStockMessage
import app.resources2.ResourceIds
import app.sheet.SheetContainer
import app.ui.layout.FillBox
import app.ui.theme2.ThemeProvider
import app.ui.theme2.bodyTextColor
import app.ui.theme2.tabStyle
import app.ui.util.withOptionalTestTag
import com.prirovan.app.domain.product.ProductWithSizeBundle
import com.prirovan.core.data.CorePdpLowStock
import com.prirovan.core.data.CoreProductDetails
import com.ramcosta.composedestinations.result.ResultBackNavigator

@Composable
fun ProductSelectSizeSheet(
    product: CoreProductDetails,
    stock: CorePdpLowStock? = null,
    resultPusher: ResultBackNavigator<ProductWithSizeBundle>
) {
    // Navigating back with the bundle closes the sheet and hands the selection to whichever screen
    // opened it.
    return SizeSheetContent(product, stock) {
        resultPusher.navigateBack(it)
    }
}

@Composable
private fun SizeSheetContent(
    product: CoreProductDetails,
    stock: CorePdpLowStock?,
    onSizeSelected: (ProductWithSizeBundle) -> Unit,
) {
    SheetContainer {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            StringResourceText(
                resId = ResourceIds.selectSizeTitle,
                style = bodyTextColor(),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = ThemeProvider.currentColors.textPrimary,
                testTag = "titleLabel"
            )
            SpacerHeight(16.dp)

            // The 1dp spacing leaves thin gaps between the size rows.
            LazyColumn(
                modifier = Modifier.withOptionalTestTag("productSizeList"),
                state = rememberLazyListState(),
                verticalArrangement = Arrangement.spacedBy(1.dp)
            ) {
                // There is one row per entry in product.sizes, so an empty list shows only the
                // title. The stock is passed to a row only when that size is both low in stock and
                // available, so a sold-out size never shows a low-stock message; otherwise
                // lowStockData is null.
                items(product.sizes) { size ->
                    renderLowStockMessage(
                        text = size.sizeName,
                        textStyle = tabStyle().textStyle,
                        textColor = if (size.isAvailable) {
                            // Available sizes use the primary text colour.
                            ThemeProvider.currentColors.textPrimary
                        } else {
                            // Unavailable sizes take the tab style's disabled colour, and they
                            // also get isDisabled and the "item_unavailable" tag.
                            tabStyle().disabledColor
                        },
                        onItemClick = {
                            onSizeSelected(ProductWithSizeBundle(product = product, size = size))
                        },
                        isDisabled = !size.isAvailable,
                        tag = if (size.isAvailable) "item_available" else "item_unavailable",
                        lowStockData = if (size.isSizeLowStock(stock) && size.isAvailable) stock else null
                    )
                    FillBox()
                }
            }
        }
    }
}
