/*
 * Sends a Request2 over a new HttpURLConnection and returns its status and body as an
 * HttpResponse. A status outside 2xx comes back as a response and is not thrown. The connection is
 * disconnected in finally, also when a step throws.
 */
package net.http

import java.net.HttpURLConnection

/**
 * Sends one request over HttpURLConnection and reads the whole answer. Blocking: call it off the
 * main thread.
 */
open class HttpClient(
    private val connectTimeoutMs: Int = 15_000,
    private val readTimeoutMs: Int = 15_000
) {
    open fun execute(request: Request2): HttpResponse {
        val connection = request.url.openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = connectTimeoutMs
            connection.readTimeout = readTimeoutMs
            // HttpURLConnection refuses PATCH; the override header carries it over a POST.
            if (request.method == HttpMethod.PATCH) {
                connection.requestMethod = HttpMethod.POST.name
                connection.setRequestProperty("X-HTTP-Method-Override", HttpMethod.PATCH.name)
            } else {
                connection.requestMethod = request.method.name
            }
            connection.setRequestProperty("Content-Type", request.contentType)
            // These headers are set after Content-Type, so a Content-Type entry here replaces the
            // request's contentType.
            request.headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            request.body?.let { body ->
                connection.doOutput = true
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            val code = connection.responseCode
            // For an error status the body comes from errorStream, which may be null; the body is
            // then null.
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            // An empty answer becomes null, the same as no body.
            val body = stream?.bufferedReader()?.use { it.readText() }?.takeIf { it.isNotEmpty() }
            return HttpResponse(request.url, code, body)
        } finally {
            connection.disconnect()
        }
    }
}
