/*
 * A DyDomainException subtype for the cart low-stock case, keeping the given Throwable as cause.
 */
package com.weltetro.dy.common.exception

class GetCartLowStockException(cause: Throwable) : DyDomainException(cause = cause)
