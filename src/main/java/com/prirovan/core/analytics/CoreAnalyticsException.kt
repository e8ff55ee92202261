/*
 * Exception with an optional message and an optional cause that defaults to null.
 */
package com.prirovan.core.analytics

class CoreAnalyticsException(
    msg: String?,
    throwable: Throwable? = null,
) : Exception(msg, throwable)
