/*
 * Shows a sheet listing the defect dates a return product offers, and hands the tapped date back
 * to the previous screen. DefectDateSheet wraps the list in a SheetContainer. On selection, it
 * builds an OrderComplaintDefectDateResult from the product and the tapped date and passes it to
 * navigateBack. The private composable draws a title above a LazyColumn whose rows come from
 * addDefectDateItems, and the row equal to the product's current defectDate gets a check icon.
 */
package com.prirovan.app.presentation.dashboard.account.orders.returns

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prirovan.core.data.CoreOrderDefectDate
import com.prirovan.core.data.CoreOrderReturnProduct
import app.media.ResourceIconWithLabel
import app.media.SpacerHeight
import app.media.StringResourceText
import app.media.StringText
import app.ui.util.clickableWithIndication
import com.ramcosta.composedestinations.result.ResultBackNavigator
import resources.R
import app.resources2.ResourceIds
import app.sheet.SheetContainer
import app.ui.theme2.ThemeProvider

/**
 * The returnProduct passed in is echoed back in the result, so the receiver knows which product
 * the date belongs to.
 */
@Composable
fun DefectDateSheet(
    returnProduct: CoreOrderReturnProduct,
    resultPusher: ResultBackNavigator<OrderComplaintDefectDateResult>
) {
    SheetContainer(
        content = {
            OrderComplaintDefectDateSheet(
                product = returnProduct,
                onDefectDateSelected = {
                    resultPusher.navigateBack(
                        OrderComplaintDefectDateResult(
                            returnProduct = returnProduct,
                            selectedDate = it
                        )
                    )
                }
            )
        }
    )
}

@Composable
private fun OrderComplaintDefectDateSheet(
    product: CoreOrderReturnProduct,
    onDefectDateSelected: (CoreOrderDefectDate) -> Unit
) {
    Column(
        modifier = Modifier.background(ThemeProvider.currentColors.background),
        verticalArrangement = Arrangement.Top
    ) {

        StringResourceText(
            ResourceIds.ACCOUNT_ORDERS_RETURN_DEFECT_COMPLAINT_DATE_RESOURCE_ID,
            style = ThemeProvider.currentExtras.title,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = ThemeProvider.currentColors.text
        )
        SpacerHeight(16.dp)

        LazyColumn {

            // The LazyColumn's receiver scope is passed explicitly, because addDefectDateItems is
            // a plain function rather than a LazyListScope extension.
            addDefectDateItems(product, onDefectDateSelected, this)
        }
    }
}

private fun addDefectDateItems(
    product: CoreOrderReturnProduct,
    onDefectDateSelected: (CoreOrderDefectDate) -> Unit,
    scope: LazyListScope
) {
    // This requires defectDates to be non-null, while an empty list just yields no rows. Each row
    // is clickable across its full width and reports its own date.
    scope.items(product.defectDates!!) { defectDate ->
        Row(
            modifier = Modifier
                .clickableWithIndication(onClick = {
                    onDefectDateSelected(defectDate)
                })
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the label the leftover width, and the 48 dp end padding keeps it
            // clear of the check icon. Labels wrap to at most two lines.
            StringText(
                defectDate.label,
                style = ThemeProvider.currentExtras.description,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 48.dp),
                color = ThemeProvider.currentColors.text,
                maxLines = 2
            )

            // Marks the date already chosen for this product
            if (product.defectDate == defectDate) {
                ResourceIconWithLabel(
                    R.drawable.ic_filter_check_selected,
                    tint = ThemeProvider.currentColors.text
                )
            }
        }
    }
}
