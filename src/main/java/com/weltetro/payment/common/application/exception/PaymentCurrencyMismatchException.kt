/*
 * Payment-domain error with no message or cause, alreadyTracked = true.
 */
package com.weltetro.payment.common.application.exception

class PaymentCurrencyMismatchException : PaymentDomainException(alreadyTracked = true)
