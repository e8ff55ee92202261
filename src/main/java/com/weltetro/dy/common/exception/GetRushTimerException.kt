/*
 * A DyDomainException subtype for the rush timer case, constructed without a cause.
 */
package com.weltetro.dy.common.exception

class GetRushTimerException : DyDomainException()
