/*
 * Carries an OkHttp Response in a coroutine context, found through the companion Key. The response
 * is stored without a body, and so are its cache and network responses, so the element keeps
 * status and headers but no body stream.
 */
package net.dralafen

import kotlin.coroutines.CoroutineContext
import okhttp3.Response

class CacheResponseElement(
    response: Response
) : CoroutineContext.Element {

    private val strippedResponse = response.copyWithoutBody()

    override val key: CoroutineContext.Key<CacheResponseElement>
        get() = Key

    // Copies the response, and its cache and network responses, without a body
    private fun Response.copyWithoutBody(): Response =
        this.newBuilder().run {
            if (this@copyWithoutBody.body != null) {
                body(null)
            }
            this@copyWithoutBody.cacheResponse?.let {
                // The recursion stops at responses that have neither a cache nor a network
                // response.
                cacheResponse(it.copyWithoutBody())
            }
            this@copyWithoutBody.networkResponse?.let {
                networkResponse(it.copyWithoutBody())
            }
            build()
        }

    companion object Key : CoroutineContext.Key<CacheResponseElement>
}
