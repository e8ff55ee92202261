/*
 * Payment-domain error whose message and cause are both optional, defaulting to null.
 */
package com.weltetro.payment.common.application.exception

class UnexpectedPaymentActivityException(
  message: String? = null,
  cause: Throwable? = null
) : PaymentDomainException(message = message, cause = cause, alreadyTracked = true)
