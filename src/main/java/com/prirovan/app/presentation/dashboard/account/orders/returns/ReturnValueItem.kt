/*
 * Renders the price rows of an order return: ReturnValueItem shows a plain labelled value whose
 * label comes from ReturnStyle, and ReturnSummary stacks a final "you get" price row above a
 * proceed button. Both rows use the same title and value tag strings.
 */
package com.prirovan.app.presentation.dashboard.account.orders.returns

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.checkbox.finalPriceRow
import app.media.VerticalSpacer
import app.ui.button.LoadingButton
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.checkbox.plainPriceRow
import com.prirovan.app.R

/**
 * With ReturnStyle.Default and productCount 3, the plural form for 3 is chosen and filled with 3;
 * with Custom, the label resource is used and productCount is ignored.
 */
@Composable
internal fun ReturnValueItem(
    productCount: Int,
    value: Double,
    currency: String,
    style: ReturnStyle
) {
    plainPriceRow(
        text = when(style) {
            // productCount is passed twice, once to pick the plural form and once as the format
            // argument.
            ReturnStyle.Default -> pluralStringResource(R.plurals.return_order_total_value, productCount, productCount)
            is ReturnStyle.Custom -> stringResource(style.label)
        },
        value = value,
        currency = currency,
        titleTag = "returnValueTitleLabel",
        valueTag = "returnValueLabel"
    )
}

/**
 * A return's refund, [amount] in [currency], over the proceed button ([proceedEnabled], [proceedAction]);
 * the preview of app/refund/ReturnComposables.kt draws it.
 */
@Composable
fun ReturnSummary(amount: Double, currency: String, proceedEnabled: Boolean, proceedAction: () -> Unit) {
    // The 16dp horizontal padding applies to both the price row and the button.
    Column(Modifier.padding(horizontal = 16.dp)) {
        finalPriceRow(
            text = stringResource(R.string.you_get),
            value = amount,
            currency = currency,
            titleTag = "returnValueTitleLabel",
            valueTag = "returnValueLabel"
        )
        VerticalSpacer(8.dp)
        // proceedAction goes unchanged to onClick.
        LoadingButton(onClick = proceedAction, text = stringResource(R.string.proceed), enabled = proceedEnabled)
    }
}
