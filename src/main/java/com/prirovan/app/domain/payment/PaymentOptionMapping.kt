package com.prirovan.app.domain.payment

import payment.PaymentMethod

fun PaymentMethod.toPaymentOption(): PaymentOption {
    // The when has no else branch, so adding a PaymentMethod subtype breaks compilation here until
    // it is mapped.
    return when (this) {
        is PaymentMethod.Empty -> PaymentOption.None
        is PaymentMethod.Selected -> PaymentOption.Selected(value)
    }
}
