/*
 * Payment-domain error that wraps a required cause, with alreadyTracked = true.
 */
package com.weltetro.payment.common.application.exception

class GetOrderException(cause: Throwable) :
  PaymentDomainException(cause = cause, alreadyTracked = true)
