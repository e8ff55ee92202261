package app.cache2

import app.timer.Connectable

class CacheFacade(
  cacheTtl: Connectable = Connectable.DEFAULT.connect()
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
}
