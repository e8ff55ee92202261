/*
 * Stores cache expiry dates taken from successful responses to two endpoints. Settings responses
 * update AppStorage, and flags responses update the lazily obtained FeatureFlagsStore. The
 * response itself is always returned unchanged.
 */
package app.network4

import app.storage.AppStorage
import app.cache.FeatureFlagsStore
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import okhttp3.Interceptor
import okhttp3.Response

abstract class CacheControlInterceptor(
    private val cache: AppStorage,
    private val coreFeatureRepository: Lazy<FeatureFlagsStore>
) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.proceed(chain.request())
        if (request.isSuccessful) {
            // Despite its name, `request` holds the response. The raw path keeps any
            // percent-encoding, and lowercasing makes both path checks case-insensitive.
            val path = request.request.url.toUri().rawPath.lowercase()
            if (path.isSettingsPath()) {
                request.readExpiry { saveExpiry(it) }
            } else if (path.isFlagsPath()) {
                request.readExpiry { saveFlagsExpiry(it) }
            }
        }
        return request
    }

    private fun saveExpiry(dateTime: LocalDateTime) {
        cache.updateExpiryDate(dateTime)
    }

    private fun saveFlagsExpiry(dateTime: LocalDateTime) {
        // The store is resolved on first use, so it is only created once a flags response arrives.
        coreFeatureRepository.value.updateFlagsExpiryDate(dateTime)
    }

    private fun String.isSettingsPath(): Boolean {
        return contentEquals("/api/dashboard/settings")
    }

    private fun String.isFlagsPath(): Boolean {
        // Zero digits also match, so "/api/application/flags/" with no id qualifies.
        return "/api/application/flags/[0-9]*".toRegex().matches(this)
    }

    // Uses the Expires header when present, otherwise the max-age of Cache-Control
    private fun Response.readExpiry(onValueFound: (LocalDateTime) -> Unit) {
        // Header names match by case-insensitive substring, and the first matching header wins.
        val expiresDate = headers.find {
            it.first.contains(
                "expires",
                true
            )
        }?.second

        val cache = headers.find {
            it.first.contains(
                "cache-control",
                true
            )
        }?.second?.split(", ")?.find { it.contains("max-age") }?.filter(Char::isDigit)?.toLongOrNull()

        val dateTime = when {
            // A non-blank but unparseable Expires yields null without falling back to max-age.
            expiresDate.isNullOrBlank().not() -> try {
                ZonedDateTime.parse(
                    expiresDate,
                    DateTimeFormatter.RFC_1123_DATE_TIME
                ).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
            } catch (e: DateTimeParseException) {
                null
            }
            cache != null -> LocalDateTime.now().plusSeconds(cache)
            else -> null
        }

        dateTime?.let {
            onValueFound.invoke(it)
        }
    }
}
