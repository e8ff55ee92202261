package com.prirovan.app.presentation.dashboard.account.orders.returns

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import components.plainPriceRow
import resources.ReturnStrings

@Composable
internal fun ReturnValueItem(
    productCount: Int,
    value: Double,
    currency: String,
    style: ReturnStyle
) {
    plainPriceRow(
        plainLabel = when(style) {
            // productCount is passed twice: once to pick the plural form and once as the format
            // argument, e.g. 3 selects "other" and fills in 3.
            ReturnStyle.Default -> pluralStringResource(ReturnStrings.returnOrderTotalValue, productCount, productCount)
            is ReturnStyle.Custom -> stringResource(style.label)
        },
        value = value,
        currency = currency,
        labelTestTag = "returnValueTitleLabel",
        valueTestTag = "returnValueLabel"
    )
}
