/*
 * Request2's verbs; HttpClient sends PATCH as a POST with an override header.
 */
package net.http

enum class HttpMethod {
    GET,
    POST,
    PUT,
    PATCH,
    DELETE
}
