/*
 * Shows a bottom sheet that lists the return reasons for one product and sends the tapped reason
 * back to the previous screen. ReasonBottomSheet wraps ReasonsSheet in a SheetContainer and turns
 * each selection into an OrderReturnReasonResult. ReasonsSheet draws a title above a lazy list.
 * addReasonItems fills that list from product.reasonOptions and marks the row equal to
 * product.selectedReason.
 */
package com.prirovan.app.presentation.dashboard.account.orders.returns

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.media.ResourceIconWithLabel
import app.media.SpacerHeight
import app.media.StringResourceText
import app.media.StringText
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.sheet.SheetContainer
import app.ui.theme2.ThemeProvider
import app.ui.util.clickableWithIndication
import com.prirovan.core.data.CoreOrderReasonOption
import com.prirovan.core.data.CoreOrderReturnProduct
import com.ramcosta.composedestinations.result.ResultBackNavigator

@Composable
public fun ReasonBottomSheet(returnProduct: CoreOrderReturnProduct, resultPusher: ResultBackNavigator<OrderReturnReasonResult>) {
    SheetContainer {
        // The result pairs the product with the option, so the receiver knows which product the
        // reason belongs to.
        ReasonsSheet(returnProduct) { option ->
            resultPusher.navigateBack(OrderReturnReasonResult(returnProduct, option))
        }
    }
}

@Composable
private fun ReasonsSheet(
    product: CoreOrderReturnProduct,
    onReasonSelected: (CoreOrderReasonOption) -> Unit
) {
    Column(
        modifier = Modifier.background(ThemeProvider.currentColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        StringResourceText(
            ResourceIds.orderReturnReasonTitle,
            color = ThemeProvider.currentColors.text,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = ThemeProvider.currentExtras.textStyle
        )

        SpacerHeight(16.dp)

        // Passing the LazyListScope receiver as this lets addReasonItems add rows outside the DSL
        // block.
        LazyColumn(
            content = { addReasonItems(product, onReasonSelected, this) }
        )
    }
}

private fun addReasonItems(
    product: CoreOrderReturnProduct,
    onReasonSelected: (CoreOrderReasonOption) -> Unit,
    scope: LazyListScope
) = with(scope) {
    val options = product.reasonOptions

    // Adds one row per option, looked up by index, with null keys, so rows are tracked by
    // position. An empty reasonOptions leaves only the title.
    items(options.size, null, { null }) {
        val option = options[it]

        // The whole row is clickable, and a tap passes that row's option straight to the callback.
        Row(
            modifier = Modifier
                .clickableWithIndication({ onReasonSelected(option) })
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) fills the remaining width, and the 48dp end padding leaves room for the
            // mark.
            StringText(
                text = option.label,
                color = ThemeProvider.currentColors.text,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 48.dp),
                style = ThemeProvider.currentExtras.body,
                maxLines = 2
            )

            // Marks the reason currently chosen for this product
            if (product.selectedReason == option) {
                // When no option equals selectedReason, for example when it is null, no row shows
                // this icon.
                ResourceIconWithLabel(
                    iconRes = ColorConstants.selectedMark,
                    tint = ThemeProvider.currentColors.text
                )
            }
        }
    }
}
