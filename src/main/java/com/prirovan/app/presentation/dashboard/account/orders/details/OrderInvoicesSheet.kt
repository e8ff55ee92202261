/*
 * Shows a sheet that lists invoice URLs as numbered cells and returns the tapped URL to the
 * previous destination through the result navigator. OrderInvoicesSheet passes a callback that
 * calls navigateBack into the private InvoiceList, which renders the numbered list inside a
 * SheetContainer.
 */
package com.prirovan.app.presentation.dashboard.account.orders.details

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.order.cells.StyledTextCell
import app.resources2.ColorConstants
import app.resources2.ResourceIds
import app.sheet.SheetContainer
import androidx.navigation.NavController
import com.ramcosta.composedestinations.result.ResultBackNavigator

@Composable
fun OrderInvoicesSheet(
    invoices: ArrayList<String>,
    navController: NavController,
    resultPusher: ResultBackNavigator<String>,
) = InvoiceList(invoices) { resultPusher.navigateBack(it) }

@Composable
private fun InvoiceList(invoices: List<String>, selectAction: (url: String) -> Unit) {
    SheetContainer {
        LazyColumn {
            // Invoice numbers shown to the user start at 1.
            val invoicesIndexed = invoices.mapIndexed { index, url -> (index + 1) to url }
            // Each pair's first element fills the invoice-number string and its second is the URL
            // sent back, so for ["a", "b"] the cells show numbers 1 and 2, and tapping the second
            // returns "b".
            items(invoicesIndexed) { invoiceWithIndex ->
                val name = stringResource(ResourceIds.invoiceNumber, invoiceWithIndex.first)
                StyledTextCell(
                    title = name,
                    enabled = true,
                    textColor = ColorConstants.invoiceText,
                    action = { selectAction(invoiceWithIndex.second) },
                )
            }
        }
    }
}
