/*
 * Payment-domain error carrying only a required message, with alreadyTracked = true.
 */
package com.weltetro.payment.common.application.exception

class PaymentGuardException(message: String) : PaymentDomainException(message = message, alreadyTracked = true)
