package app.cache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Cache

/**
 * Drops the cached HTTP answers (the network module's OkHttp cache) when the user logs out or the
 * market changes, so nothing of the previous session or market is served again.
 */
class ClearCacheUseCase(private val httpCache: Cache) {

    suspend fun clear() = withContext(Dispatchers.IO) { httpCache.evictAll() }
}
