/*
 * Thin facade over a FeatureFlags payment domain that forwards teaser checks, order submission and
 * reset calls unchanged. It exposes domain events mapped to order results and keeps domain state
 * mapped to PaymentOption values for the active-payment check.
 */
package com.prirovan.app.domain.payment

import com.prirovan.core.data.CoreOrderDetails
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import app.payment.model.PaymentDataReceived
import app.payment.model.PaymentRequest
import app.payment.model.PrePaymentDataReceived
import app.payment.selection.toOrderResult
import app.payment.viewflow.FeatureFlags

class OrderPaymentManager(
    private val paymentDomain: FeatureFlags
) {
    /**
     * The mapping runs again on every collection, so each call to isPaymentActive sees the current
     * upstream state.
     */
    private val statusFlow = paymentDomain.stateFlow
        .map { it.toPaymentOption() }

    val eventFlow = paymentDomain.events
        .map { it.toOrderResult() }

    fun release() = paymentDomain.reset()

    fun canApplyTeaser(
        scope: PaymentRequest,
        teaserId: String,
        paymentDataReceived: PaymentDataReceived?,
    ) = paymentDomain.isPaymentMethodValid(scope, teaserId, paymentDataReceived)

    fun isTeaserApplied(
        scope: PaymentRequest,
        teaserId: String,
        paymentDataReceived: PrePaymentDataReceived?,
    ) = paymentDomain.isTeaserPayable(scope, teaserId, paymentDataReceived)

    fun startPayment(
        scope: PaymentRequest,
        paymentMethod: PaymentMethod,
        order: CoreOrderDetails,
        paymentDataReceived: PaymentDataReceived?,
    ) = paymentDomain.submitOrder(
        scope, paymentMethod.id, order.orderId, paymentDataReceived
    )


    /**
     * Returns true only when the first state is Selected with a matching id; another option, a
     * different id or an empty flow returning null all give false.
     */
    suspend fun isPaymentActive(newPaymentId: String): Boolean = run {
        val currentMethod = statusFlow.firstOrNull()
        currentMethod is PaymentOption.Selected && currentMethod.id == newPaymentId
    }
}
