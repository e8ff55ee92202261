/*
 * Payment-domain error wrapping a required cause and passing alreadyTracked = true.
 */
package com.weltetro.payment.common.application.exception

class GetOrderPaymentSessionException(cause: Throwable) :
  PaymentDomainException(cause = cause, alreadyTracked = true)
