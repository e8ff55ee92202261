/*
 * Maps a payment state to an option: none while idle, otherwise the running state's order id.
 */
package com.prirovan.app.domain.payment

import app.payment.model.PaymentState

fun PaymentState.toPaymentOption(): PaymentOption {
    return when (this) {
        is PaymentState.Idle -> PaymentOption.None
        is PaymentState.Running -> PaymentOption.Selected(orderId)
    }
}
