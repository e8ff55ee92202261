package com.weltetro.dy.common.exception

/**
 * Base of the Dynamic Yield campaign failures; a subclass may pass the underlying cause.
 */
abstract class DyDomainException(cause: Throwable? = null) : Exception(cause)
