/*
 * Reports a server error as one Firebase event that always carries the status code, and carries
 * the URL and description only when they are non-null.
 */
package app.analytics.events2

import android.util.Patterns
import app.core.pairsToMap
import app.tracking2.AnalyticsTracker
import com.prirovan.core.analytics.CoreEvent

object ServerErrorTracking {

    fun trackServerError(
        statusCode: Int,
        url: String?,
        errorDescription: String?
    ) {
        // Email addresses in the description are masked first. The result is then cut to
        // MAX_NOTE_BODY_LENGTH characters.
        val params = pairsToMap(
            "status_code" to statusCode,
            url?.let { "url_address" to url },
            errorDescription?.let { "error_description" to errorDescription.maskEmail().take(MAX_NOTE_BODY_LENGTH) }
        )
        AnalyticsTracker.trackEvent(CoreEvent.FirebaseEvent("server_error", params))
    }

    /**
     * Masking runs before the cut, so an address that crosses the limit is replaced as a whole.
     * For example, a 150-character description keeps its first 99 characters.
     */
    private const val MAX_NOTE_BODY_LENGTH = 99
    private val emailRegex = Patterns.EMAIL_ADDRESS.toRegex()

    private fun String.maskEmail(): String =
        emailRegex.replace(this, "xxxxx@xxx.xx")
}
