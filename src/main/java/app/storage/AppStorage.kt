package app.storage

import java.time.LocalDateTime

/**
 * Volatile storage: values held in memory for the life of the process and dropped on sign-out.
 * Holds the expiry date of the cached app settings that CacheControlInterceptor reads from the
 * settings response.
 */
class AppStorage {

    var expiryDate: LocalDateTime? = null
        private set

    fun updateExpiryDate(dateTime: LocalDateTime) {
        expiryDate = dateTime
    }

    fun clear() {
        expiryDate = null
    }
}
