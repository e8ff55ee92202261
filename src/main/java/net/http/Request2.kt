package net.http

import java.net.URL

/**
 * One request of the push SDK's HTTP client; a null body sends none.
 */
data class Request2(
    val url: URL,
    val method: HttpMethod,
    val body: String?,
    val contentType: String,
    val headers: Map<String, String> = emptyMap()
)
