/*
 * Payment-domain error wrapping a non-null cause, passing alreadyTracked = true.
 */
package com.weltetro.payment.common.application.exception

class GetPaymentRedirectUrlException(cause: Throwable) :
  PaymentDomainException(cause = cause, alreadyTracked = true)
