/*
 * A DyDomainException subtype for an unknown-domain case, constructed without a cause.
 */
package com.weltetro.dy.common.exception

class DyDomainUnknownException : DyDomainException()
