/*
 * Wraps an LppError so it can be thrown as an exception.
 */
package com.prirovan.core.data.net.error

import app.error.LppError

class LppException(val lppError: LppError) : Exception()
