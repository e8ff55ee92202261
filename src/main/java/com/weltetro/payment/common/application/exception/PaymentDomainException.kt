package com.weltetro.payment.common.application.exception

/**
 * Base of the payment domain's exceptions. alreadyTracked is false only for the bus's own
 * abort/restart signals, which are flow control and are never handed to the error logger.
 */
abstract class PaymentDomainException(
    message: String? = null,
    cause: Throwable? = null,
    val alreadyTracked: Boolean,
) : Exception(message, cause) {

    fun shouldBeReported(): Boolean = alreadyTracked
}
