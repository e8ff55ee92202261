/*
 * Payment-domain error that requires a cause and sets alreadyTracked true.
 */
package com.weltetro.payment.common.application.exception

class GetPaymentTokensException(cause: Throwable) :
  PaymentDomainException(cause = cause, alreadyTracked = true)
