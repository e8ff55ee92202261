/*
 * Payment-domain error with no message or cause, alreadyTracked set true.
 */
package com.weltetro.payment.common.application.exception

class WaitForOrderPaidException : PaymentDomainException(alreadyTracked = true)
