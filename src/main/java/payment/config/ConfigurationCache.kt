/*
 * Stores a configuration string in MetadataListener together with the time it was written, and
 * returns it only while it is less than five minutes old. The public methods read the current
 * clock and pass it to the At variants, which take an explicit time.
 */
package payment.config

import android.content.Context
import com.braintreepayments.api.Configuration
import java.util.concurrent.TimeUnit

internal class ConfigurationCache(private val sharedPreferences: MetadataListener) {

    fun getCachedValue(cacheKey: String): String? = getCachedValueAt(cacheKey, System.currentTimeMillis())

    internal fun getCachedValueAt(cacheKey: String, timestamp: Long): String? {
        // An entry's age is kept under its key plus "_timestamp", and an entry without that
        // timestamp key counts as absent.
        val cacheTimestampKey = "${cacheKey}_timestamp"
        if (sharedPreferences.contains(cacheTimestampKey)) {
            val savedTimestamp = sharedPreferences.getLong(cacheTimestampKey)
            // Example: an entry saved at 1,000,000 ms and read at 1,200,000 is 200,000 old, under
            // 300,000, so the value is returned; read at 1,300,000 it is exactly 300,000 old, so
            // the result is null.
            return if (timestamp - savedTimestamp < cacheTimeoutMillis) {
                sharedPreferences.getString(cacheKey, "")
            } else {
                null
            }
        }
        return null
    }

    fun saveConfiguration(configuration: Configuration, cacheKey: String?) =
        saveConfigurationAt(configuration, cacheKey, System.currentTimeMillis())

    internal fun saveConfigurationAt(
        configuration: Configuration,
        cacheKey: String?,
        timestamp: Long,
    ) {
        val cacheTimestampKey = "${cacheKey}_timestamp"
        // stores the configuration JSON together with the time it was saved
        sharedPreferences.putStringAndTimestamp(
            cacheKey,
            configuration.g(),
            cacheTimestampKey,
            timestamp,
        )
    }

    companion object {
        private val cacheTimeoutMillis = TimeUnit.MINUTES.toMillis(5) // milliseconds

        @Volatile
        private var instance: ConfigurationCache? = null

        fun getInstance(context: Context): ConfigurationCache {
            // The volatile field is checked again under the lock so that concurrent first calls
            // build a single instance; the return inside run leaves getInstance directly.
            instance ?: synchronized(this) {
                instance ?: run {
                    val preferences = MetadataListener.getInstance(context)
                    return ConfigurationCache(preferences).also { instance = it }
                }
            }
            return instance!!
        }
    }
}
