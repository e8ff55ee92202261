/*
 * Retries failed GET requests through the same chain.
 */
package app.network4

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RetryInterceptor : Interceptor {

    private companion object {
        private val retryableMethods = setOf("GET")
        /**
         * Failures with these codes are returned at once; others, such as 404 or 500, are retried.
         */
        private val nonRetryableStatusCodes = setOf(400, 401, 403, 408, 503)
    }

    override fun intercept(chain: Interceptor.Chain) = proceedWithRetry(chain = chain, retryAttempt = 1)

    // Repeats failed requests until the third attempt; a response without a body is returned as is
    private fun proceedWithRetry(chain: Interceptor.Chain, retryAttempt: Int): Response {
        val originalRequest = chain.request()
        val response = chain.proceed(originalRequest)
        // Attempts start at 1, so proceed runs at most three times; a GET failing with 500 each
        // time returns the third response.
        if (shouldRetry(originalRequest, response) && retryAttempt < 3) {
            return response.body?.run {
                // OkHttp refuses another proceed while the previous response is still open, so the
                // body is closed first.
                close()
                proceedWithRetry(chain, retryAttempt + 1)
            } ?: run {
                response
            }
        } else {
            return response
        }
    }

    private fun shouldRetry(request: Request, response: Response) =
        !response.isSuccessful && retryableMethods.contains(request.method) && nonRetryableStatusCodes.contains(response.code).not()
}
