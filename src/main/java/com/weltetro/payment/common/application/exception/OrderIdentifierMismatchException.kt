/*
 * Payment-domain error taking no arguments, passing alreadyTracked = true to base.
 */
package com.weltetro.payment.common.application.exception

class OrderIdentifierMismatchException : PaymentDomainException(alreadyTracked = true)
