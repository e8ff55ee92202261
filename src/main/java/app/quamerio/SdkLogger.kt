package app.quamerio

import android.util.Log

/**
 * Internal SDK logger.
 */
internal object SdkLogger {
    /**
     * Off by default, so nothing is logged until setDebugEnabled(true) is called.
     */
    private var debugEnabled = false
    private const val TAG = "AcmeApp"

    /**
     * Enables or disables debug logging.
     * @param enabled If `true`, logs will be printed.
     */
    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }

    /**
     * Logs an error message.
     * @param error The message to log.
     */
    fun logError(error: String) {
        // Messages are dropped, not buffered, while debug logging is off.
        if (!debugEnabled) return
        Log.e(TAG, error)
    }

    /**
     * Logs an info message.
     * @param info The message to log.
     */
    fun logInfo(info: String) {
        if (!debugEnabled) return
        Log.i(TAG, info)
    }
}
