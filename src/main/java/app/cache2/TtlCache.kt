package app.cache2

import app.timer.Connectable

class TtlCache<T>(
  private val validator: (T) -> Boolean = { true },
  private val cacheTtl: Connectable = Connectable.DEFAULT.createState()
) {
  private var cachedValue: T? = null

  fun invalidate() {
    cachedValue = null
  }

  suspend fun getOrLoad(function: suspend () -> T): T {
    // Serve the cached value only while it is valid and the TTL has not expired.
    cachedValue?.takeIf(validator)?.takeIf { cacheTtl.isConnected }?.let { return it }
    // Drops an invalid or expired value first, so a load that throws leaves nothing cached.
    invalidate()
    val loaded = function()
    store(loaded)
    return loaded
  }

  fun store(value: T) {
    cachedValue = value
    // Restarts the TTL window for the newly stored value.
    cacheTtl.connect()
  }
}
