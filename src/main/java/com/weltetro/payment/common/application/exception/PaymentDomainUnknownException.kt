/*
 * Payment-domain error wrapping a required cause, with alreadyTracked set true.
 */
package com.weltetro.payment.common.application.exception

class PaymentDomainUnknownException(cause: Throwable) : PaymentDomainException(cause = cause, alreadyTracked = true)
