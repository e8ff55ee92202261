/*
 * Payment-domain error with no message or cause, passing alreadyTracked = false.
 */
package com.weltetro.payment.common.application.exception

class PaymentBusAbortException : PaymentDomainException(alreadyTracked = false)
