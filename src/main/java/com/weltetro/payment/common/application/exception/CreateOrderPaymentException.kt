/*
 * Open payment-domain error with an optional cause, passing alreadyTracked = true.
 */
package com.weltetro.payment.common.application.exception

open class CreateOrderPaymentException(cause: Throwable? = null) :
  PaymentDomainException(cause = cause, alreadyTracked = true)
