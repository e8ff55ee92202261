/*
 * Payment-domain error built from a required cause, marked alreadyTracked = true.
 */
package com.weltetro.payment.common.application.exception

class GetOrderPaymentStatusException(cause: Throwable) :
  PaymentDomainException(cause = cause, alreadyTracked = true)
