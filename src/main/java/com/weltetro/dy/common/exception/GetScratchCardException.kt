/*
 * A DyDomainException subtype for the scratch card case, constructed without a cause.
 */
package com.weltetro.dy.common.exception

class GetScratchCardException : DyDomainException()
