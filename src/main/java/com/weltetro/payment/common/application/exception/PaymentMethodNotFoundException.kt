/*
 * Argument-free payment-domain error whose base receives alreadyTracked = true.
 */
package com.weltetro.payment.common.application.exception

class PaymentMethodNotFoundException : PaymentDomainException(alreadyTracked = true)
