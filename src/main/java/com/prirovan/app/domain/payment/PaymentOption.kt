package com.prirovan.app.domain.payment

/**
 * The payment state as OrderPaymentManager reads it: none running, or one running for the order id.
 */
sealed interface PaymentOption {
    data object None : PaymentOption

    data class Selected(val id: String) : PaymentOption
}
