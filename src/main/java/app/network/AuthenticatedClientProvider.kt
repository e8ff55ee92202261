/*
 * Lazily builds one Apollo client wrapper for the authenticated endpoint and caches it until
 * clear() runs. The client getter and clear() share one ReentrantLock, so concurrent first reads
 * create only one client. clear() stops the cached client's subscriptionClient before dropping it.
 * HTTP goes through authenticatedClient, and WebSocket traffic goes through
 * authenticatedWebSocketClient, both at URLs resolved from the session's apiUrl.
 */
package app.network

import app.apollo.ApolloClientWrapper
import app.datasource.SessionDataLocalDataSource
import app.errors.MissingMetadataException
import app.source.AuthenticatedApolloClientProvider
import com.apollographql.apollo.subscription.WebSocketSubscriptionTransport
import app.util.NetworkUtils
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import okhttp3.OkHttpClient

internal class AuthenticatedClientProvider(
    @JvmField val authenticatedClient: OkHttpClient,
    @JvmField val authenticatedWebSocketClient: OkHttpClient,
    @JvmField val sessionDataSource: SessionDataLocalDataSource,
    @JvmField val networkUtils: NetworkUtils
) : AuthenticatedApolloClientProvider {

    @JvmField
    val lock = ReentrantLock()

    @Volatile
    @JvmField
    var cachedClient: ApolloClientWrapper? = null

    override val client: ApolloClientWrapper
        get() = lock.withLock {
            val existing = cachedClient
            if (existing != null) {
                return@withLock existing
            }
            val createdClient = createClient()
            cachedClient = createdClient
            createdClient
        }

    override fun clear() {
        lock.withLock {
            // Stopping before nulling means a stopped client is never handed out again; the next
            // read builds a new one.
            cachedClient?.subscriptionClient?.stop()
            cachedClient = null
        }
    }

    fun createClient(): ApolloClientWrapper {
        // A missing SDK configuration or apiUrl throws MissingMetadataException out of the
        // getter's lock with nothing cached, so a later read retries.
        val resolvedUrl = networkUtils.resolveUrl(sessionDataSource.sdkConfiguration?.apiUrl ?: throw MissingMetadataException())
        val resolvedWebSocketUrl = networkUtils.resolveWebSocketUrl(sessionDataSource.sdkConfiguration?.apiUrl ?: throw MissingMetadataException())
        // The same apiUrl is resolved again as a WebSocket URL and handed to the builder through
        // newsletterEvent.
        val subscriptionClient = WebSocketSubscriptionTransport.Factory(resolvedWebSocketUrl, authenticatedWebSocketClient)
        return ApolloClientWrapper.builder()
            .endpoint(resolvedUrl)
            .newsletterEvent(subscriptionClient)
            .httpClient(authenticatedClient)
            .build()
    }
}
