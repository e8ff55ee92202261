package app.cache2

import app.timer.Connectable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock as locked

/** The cached values are of the callers' own types. */
typealias Model = Any

class CacheFacade(
  cacheTtl: Connectable = Connectable.DEFAULT.createState()
) {
  // Empty lists are never served from the cache.
  private val cache = TtlCache<List<Model>>(validator = { it.isNotEmpty() }, cacheTtl = cacheTtl)

  fun clear() = cache.invalidate()

  /**
   * Loads through the cache; a non-empty result is reused until clear() or TTL expiry.
   */
  suspend fun get(function: suspend () -> List<Model>): List<Model> {
    return cache.getOrLoad(function)
  }

  private val mutex = Mutex()

  /** [get] for one value type, one load at a time. */
  @Suppress("UNCHECKED_CAST")
  suspend fun <T : Model> withLock(function: suspend () -> List<T>): List<T> = mutex.locked { get(function) as List<T> }

  suspend fun <T : Model> retry(function: suspend () -> List<T>): List<T> = withLock(function)
}
