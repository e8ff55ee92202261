/*
 * A DyDomainException subtype for the cart reminder case, constructed without passing a cause.
 */
package com.weltetro.dy.common.exception

class GetCartReminderException : DyDomainException()
