/*
 * Shows a sheet that lists a return product's resolution options and sends the tapped option back
 * to the previous screen. The public composable wraps the private content in a SheetContainer and
 * turns the content's selection callback into a navigateBack call that carries an
 * OrderComplaintResolutionResult. The content draws a title, a 16dp gap and a lazy list with one
 * row per option. The row whose option equals the product's selectedResolution gets a checkmark.
 */
package com.prirovan.app.presentation.dashboard.account.orders.returns

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import com.prirovan.core.data.CoreOrderResolutionOption
import com.prirovan.core.data.CoreOrderReturnProduct
import com.ramcosta.composedestinations.result.ResultBackNavigator

@Composable
fun OrderComplaintSolutionSheet(
    returnProduct: CoreOrderReturnProduct,
    resultPusher: ResultBackNavigator<OrderComplaintResolutionResult>
) {
    SheetContainer {
        // The content only reports which option was tapped. The wrapper pairs that option with the
        // same returnProduct, so the receiver knows which product the choice applies to.
        OrderComplaintResolutionSheet(

            returnProduct=returnProduct,
            onResolutionSelected = {
                resultPusher.navigateBack(OrderComplaintResolutionResult(returnProduct, it))
            }
        )
    }
}

// ---- Content-only inner composable ----
@Composable
private fun OrderComplaintResolutionSheet(
    returnProduct: CoreOrderReturnProduct,
    onResolutionSelected: (CoreOrderResolutionOption) -> Unit)
{
    Column(
        modifier = Modifier
            .background(ThemeProvider.currentColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 16dp horizontal padding matches the rows' horizontal padding, so the title lines up
        // with the option labels.
        val titleModifier = Modifier
            .padding(
                horizontal = 16.dp,
                vertical = 0.dp,
            )
        StringResourceText(
            resId = ResourceIds.complaintResolutionTitle,
            style = ThemeProvider.currentExtras.title,
            modifier = titleModifier,
            color = ThemeProvider.currentColors.text
        )
        SpacerHeight(16.dp)
        LazyColumn {
            // resolutionOptions must be non-null when the sheet is shown, otherwise the !! throws
            // during composition. An empty list shows only the title.
            items(returnProduct.resolutionOptions!!) { s ->
                val itemModifier = Modifier
                    .clickableWithIndication({
                        // clickable comes before padding in the chain, so the whole padded row
                        // area, including the 14dp vertical margins, responds to taps.
                        onResolutionSelected(s)
                    })
                    .padding(
                        horizontal = 16.dp,
                        vertical = 14.dp
                    )
                Row(
                    modifier = itemModifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the label the width the icon leaves over. The 48dp end
                    // padding keeps a gap before the icon, and the label wraps after two lines.
                    StringText(
                        s.label,
                        ThemeProvider.currentExtras.body,
                        modifier = Modifier.weight(1f).padding(end = 48.dp),
                        color = ThemeProvider.currentColors.text,
                        maxLines = 2
                        )
                    // Checkmark on the currently selected resolution
                    if (returnProduct.selectedResolution == s) {
                        // The check uses equality (==), so a null selectedResolution marks no row.
                        ResourceIconWithLabel(
                            iconRes = ColorConstants.checkmark,
                            tint = ThemeProvider.currentColors.text
                        )
                    }
                }
            }
        }
    }
}
