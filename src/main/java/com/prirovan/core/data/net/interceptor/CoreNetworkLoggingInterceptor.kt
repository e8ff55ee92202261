package com.prirovan.core.data.net.interceptor

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each request and response with its headers and body.
 */
class CoreNetworkLoggingInterceptor : Interceptor by createBodyLogger()

private fun createBodyLogger(): Interceptor =
    HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
