package net.http

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Runs the requests of the push SDK on IO. sendWithRetry repeats a failed request (no answer, or a
 * 5xx/429 answer) up to maxAttempts times with a doubling pause; executeOnce sends it once.
 */
class RetryingHttpClient(
    val client: HttpClient,
    private val maxAttempts: Int = 3,
    private val firstDelayMs: Long = 1_000
) {
    suspend fun sendWithRetry(request: Request2): Result<Unit> {
        var pause = firstDelayMs
        var result = send(request)
        repeat(maxAttempts - 1) {
            val failure = result.exceptionOrNull() ?: return result
            val status = (failure as? HttpStatusException)?.response?.statusCode
            if (status != null && status < 500 && status != 429) return result
            delay(pause)
            pause *= 2
            result = send(request)
        }
        return result
    }

    /**
     * As Result<HttpResponse>, any answer is a success (the caller reads its status); as
     * Result<Unit>, an answer outside 2xx is a failure.
     */
    suspend inline fun <reified T> executeOnce(request: Request2): Result<T> {
        val response = withContext(Dispatchers.IO) { runCatching { client.execute(request) } }
        return response.mapCatching {
            if (T::class == HttpResponse::class) return@mapCatching it as T
            if (!it.isSuccessful()) throw HttpStatusException(it)
            Unit as T
        }
    }

    private suspend fun send(request: Request2): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val response = client.execute(request)
            if (!response.isSuccessful()) throw HttpStatusException(response)
        }
    }
}
