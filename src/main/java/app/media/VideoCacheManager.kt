/*
 * VideoCacheManager keeps one process-wide media3 SimpleCache in cacheDir/video, capped at 50 MB
 * with least-recently-used eviction. The wrap extension makes an ExoPlayer builder load media
 * through that cache. init must run before wrap. Otherwise wrap returns the builder unchanged and
 * playback is not cached.
 */
package app.media

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import java.io.File

@OptIn(UnstableApi::class)
object VideoCacheManager {
    private const val CACHE_LIMIT = 50L * 1024 * 1024 // 50 MB

    private var cache : SimpleCache? = null

    fun init(applicationContext : Context){
        val dbProvider = StandaloneDatabaseProvider(applicationContext)
        val cacheDir = LeastRecentlyUsedCacheEvictor(CACHE_LIMIT)
        val cacheFolder = File(applicationContext.cacheDir.absolutePath + "/video")

        // Media3 lets only one SimpleCache use a folder at a time, so init should run once per
        // process.
        cache = SimpleCache(cacheFolder, cacheDir, dbProvider)
    }

    fun ExoPlayer.Builder.wrap(context: Context): ExoPlayer.Builder {
        val localCached = cache ?: return this
        val upstream = DefaultDataSource.Factory(context)
        // CacheDataSource serves cached bytes first, fetches misses from the DefaultDataSource
        // upstream and writes them into the shared cache.
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(localCached)
            .setUpstreamDataSourceFactory(upstream)

        return setMediaSourceFactory(DefaultMediaSourceFactory(cacheDataSourceFactory)) ?: this
    }
}
