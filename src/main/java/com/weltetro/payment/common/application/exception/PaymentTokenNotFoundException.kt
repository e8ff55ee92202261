/*
 * Payment-domain error whose cause is optional and defaults to null, alreadyTracked = true.
 */
package com.weltetro.payment.common.application.exception

class PaymentTokenNotFoundException(cause: Throwable? = null) :
  PaymentDomainException(cause = cause, alreadyTracked = true)
