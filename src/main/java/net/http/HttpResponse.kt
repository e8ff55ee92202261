package net.http

import java.net.URL

/**
 * The status and body of an answer; the body is null when the server sent none.
 */
class HttpResponse(
    val url: URL,
    val statusCode: Int,
    val body: String?
) {
    fun isSuccessful(): Boolean = statusCode in 200..299
}

/**
 * A request answered with a status outside 2xx.
 */
class HttpStatusException(val response: HttpResponse) :
    Exception("HTTP ${response.statusCode} from ${response.url}")
