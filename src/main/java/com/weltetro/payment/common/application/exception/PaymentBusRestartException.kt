/*
 * Argument-free payment-domain error, one of two here with alreadyTracked = false.
 */
package com.weltetro.payment.common.application.exception

class PaymentBusRestartException : PaymentDomainException(alreadyTracked = false)
