/*
 * A DyDomainException subtype for the Pdp low-stock case, keeping the given Throwable as cause.
 */
package com.weltetro.dy.common.exception

class GetPdpLowStockException(cause: Throwable) : DyDomainException(cause = cause)
