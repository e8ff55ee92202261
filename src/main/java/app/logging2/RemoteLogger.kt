/*
 * Extends ApiErrorMapper with false as its first argument. It sends each HTTP failure's code, URL
 * and body to ServerErrorTracking and passes thrown errors to ApiErrorMapper.logError with the
 * same flag.
 */
package app.logging2

import app.analytics.events2.ServerErrorTracking
import app.error.ApiErrorMapper
import com.squareup.moshi.Moshi

class RemoteLogger(
    moshi: Moshi,
) : ApiErrorMapper(false, moshi = moshi) {

    override fun logHttpFailure(code: Int, url: String?, body: String?) {
        ServerErrorTracking.trackServerError(code, url, body)
    }

    companion object {
        fun logError(throwable: Throwable) {
            ApiErrorMapper.logError(false, throwable)
        }
    }

    /**
     * This is an instance shortcut to the companion's logError.
     */
    fun logException(throwable: Throwable) {
        logError(throwable)
    }
}
