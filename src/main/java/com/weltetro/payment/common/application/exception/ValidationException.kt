/*
 * Argument-free payment-domain error, passing alreadyTracked = true to its base.
 */
package com.weltetro.payment.common.application.exception

class ValidationException : PaymentDomainException(alreadyTracked = true)
