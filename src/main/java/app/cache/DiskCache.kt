/*
 * Adapts LruDiskCache to the Cache2 interface and stores each entry as two files, with metadata at
 * index 0 and data at index 1. Every caller key goes through keyOf before a lookup or edit. Each
 * snapshot or editor returned wraps the underlying LRU object, and null passes straight through.
 */
package app.cache

import app.cache.LruDiskCache.LruEditor
import app.cache.LruDiskCache.LruSnapshot
import kotlinx.coroutines.CoroutineDispatcher
import okio.S_2
import okio.g_2
import okio.k_2

internal class DiskCache internal constructor(
    val maxSize: Long,
    val fileSystem: S_2,
    override val directory: k_2,
    dispatcher: CoroutineDispatcher
) : Cache2 {

    /**
     * valueCount must stay 2 to match the two file indices in the companion object.
     */
    private val lruCache = LruDiskCache(
        directory, fileSystem, dispatcher, maxSize, appVersion = 1, valueCount = 2
    )

    override fun get(key: String): Cache2.Snapshot? {
        return lruCache.get(keyOf(key))?.let {
            CacheSnapshot(it)
        }
    }

    override fun edit(key: String): Cache2.Editor? {
        return lruCache.edit(keyOf(key))?.let {
            CacheEditor(it)
        }
    }

    /**
     * Both get and edit use this, so an entry written under a key is found again by the same key.
     */
    private fun keyOf(key: String) = g_2.d.d(key).L().w()

    private class CacheSnapshot(
        private val snapshot: LruSnapshot
    ) : Cache2.Snapshot {

        override val data: S_2
            get() = snapshot.source(DATA_FILUE_INDEX)

        override val metadata: S_2
            get() = snapshot.source(METADATA_FILUE_INDEX)

        override fun edit(): CacheEditor? {
            return snapshot.edit()?.let {
                CacheEditor(it)
            }
        }

        override fun close() {
            snapshot.close()
        }
    }

    private class CacheEditor(
        private val editor: LruEditor
    ) : Cache2.Editor {

        override val metadata: S_2
            get() = editor.newSource(METADATA_FILUE_INDEX)

        override val data: S_2
            get() = editor.newSource(DATA_FILUE_INDEX)

        /**
         * Returns null when the LRU editor yields no snapshot. Otherwise the committed entry can
         * be read at once through the wrapper.
         */
        override fun commit() = editor.snapshot()?.let {
            CacheSnapshot(it)
        }

        override fun abort() {
            editor.abort()
        }
    }

    companion object {
        private const val METADATA_FILUE_INDEX = 0
        private const val DATA_FILUE_INDEX = 1
    }

}
