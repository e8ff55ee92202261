package com.prirovan.app.presentation.dashboard.account.orders.returns

import androidx.annotation.StringRes
import app.refund.ReturnSummaryStyle

/**
 * How a return's value row is labelled (ReturnValueItem): by default with the count of products
 * returned, or with a label of its own.
 */
sealed interface ReturnStyle {
    data object Default : ReturnStyle

    data class Custom(@StringRes val label: Int) : ReturnStyle
}

/** The return form's summary bar labels its value with the count of products returned. */
fun defaultReturnSummaryStyle() = ReturnSummaryStyle(estimatedRefundPriceHeaderStyle = ReturnStyle.Default)
