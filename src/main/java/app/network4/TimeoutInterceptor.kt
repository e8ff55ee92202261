/*
 * Lets a request override its connect, read and write timeouts through headers holding
 * milliseconds; a missing header keeps the chain's own value.
 */
package app.network4

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit.MILLISECONDS

class TimeoutInterceptor : Interceptor {

    companion object {
        private const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
        private const val READ_TIMEOUT = "READ_TIMEOUT"
        private const val WRITE_TIMEOUT = "WRITE_TIMEOUT"
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        // Get request
        val originalRequest: Request = chain.request()

        // Take each timeout from its header if found, otherwise from the chain
        val connectTimeout = originalRequest.header(CONNECT_TIMEOUT)
            ?.run { toInt() }
            ?: run { chain.connectTimeoutMillis() }
        // A header such as READ_TIMEOUT: 60000 gives 60000 ms; a value toInt cannot parse throws
        // NumberFormatException.
        val readTimeout = originalRequest.header(READ_TIMEOUT)
            ?.run { toInt() }
            ?: run { chain.readTimeoutMillis() }
        val writeTimeout = originalRequest.header(WRITE_TIMEOUT)
            ?.run { toInt() }
            ?: run { chain.writeTimeoutMillis() }

        // The with calls return a new chain, so the overrides apply only to this request's
        // downstream work, not to the client.
        return chain.withConnectTimeout(
            connectTimeout, MILLISECONDS
        ).withReadTimeout(
            readTimeout, MILLISECONDS
        ).withWriteTimeout(
            writeTimeout, MILLISECONDS
        ).proceed(originalRequest)
    }
}
