/*
 * Thin wrappers over android.util.Log that tag every message "PriledexSdk" and return Log's int
 * result. The throwable-only overloads use the throwable's message as the text.
 */
package app.res

import android.util.Log

object SdkLogger {

    private const val TAG = "PriledexSdk"

    fun debug(message: String) = Log.d(TAG, message)

    fun debug(throwable: Throwable) = Log.d(TAG, throwable.message, throwable)

    fun debug(message: String, throwable: Throwable) = Log.d(TAG, message, throwable)

    fun info(message: String) = Log.i(TAG, message)

    fun warn(message: String) = Log.w(TAG, message)

    fun error(message: String) = Log.e(TAG, message)

    fun error(throwable: Throwable) = Log.e(TAG, throwable.message, throwable)

    fun error(message: String, throwable: Throwable) = Log.e(TAG, message, throwable)

}
