/*
 * Lazily builds and caches one Apollo client wrapper for unauthenticated requests under a
 * ReentrantLock, using notAuthenticatedClient and the resolved apiUrl as endpoint. Unlike the
 * authenticated provider, it sets up no subscription client, so clear() only drops the cache.
 */
package app.network

import app.apollo.ApolloClientWrapper
import app.datasource.SessionDataLocalDataSource
import app.errors.MissingMetadataException
import app.source.NotAuthenticatedApolloClientProvider
import app.util.NetworkUtils
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import okhttp3.OkHttpClient

internal class NotAuthenticatedClientProvider(
    @JvmField val notAuthenticatedClient: OkHttpClient,
    @JvmField val sessionDataSource: SessionDataLocalDataSource,
    @JvmField val networkUtils: NetworkUtils
) : NotAuthenticatedApolloClientProvider {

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
            cachedClient = null
        }
    }

    fun createClient(): ApolloClientWrapper {
        // A missing configuration or apiUrl throws MissingMetadataException out of the client
        // getter and leaves the cache empty, so the next read retries.
        val resolvedUrl = networkUtils.resolveUrl(sessionDataSource.sdkConfiguration?.apiUrl ?: throw MissingMetadataException())
        return ApolloClientWrapper.builder()
            .endpoint(resolvedUrl)
            .httpClient(notAuthenticatedClient)
            .build()
    }
}
