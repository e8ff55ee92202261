/*
 * A DyDomainException subtype for the Pdp fast-selling case, constructed without a cause.
 */
package com.weltetro.dy.common.exception

class GetPdpFastSellingException : DyDomainException()
