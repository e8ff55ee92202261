/*
 * Renders one labelled price row that shows the total value of a return.
 */
package com.prirovan.app.presentation.dashboard.account.orders.returns

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.checkbox.plainPriceRow
import com.prirovan.app.R

@Composable
internal fun ReturnValueItem(
    productCount: Int,
    value: Double,
    currency: String,
    style: ReturnStyle
) {
    plainPriceRow(
        text = when(style) {
            // Default chooses the plural form by productCount and also uses it as the format
            // argument. Custom shows its own string resource.
            ReturnStyle.Default -> pluralStringResource(R.plurals.return_order_total_value, productCount, productCount)
            is ReturnStyle.Custom -> stringResource(style.label)
        },
        value = value,
        currency = currency,
        titleTag = "returnValueTitleLabel",
        valueTag = "returnValueLabel"
    )
}
