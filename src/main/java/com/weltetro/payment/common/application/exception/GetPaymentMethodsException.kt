/*
 * Payment-domain error carrying a mandatory cause, with alreadyTracked set true.
 */
package com.weltetro.payment.common.application.exception

class GetPaymentMethodsException(cause: Throwable) :
  PaymentDomainException(cause = cause, alreadyTracked = true)
