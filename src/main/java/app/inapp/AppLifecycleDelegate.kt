package app.inapp

import android.content.Context

/**
 * Told by ActivityLifecycleHandler when the app as a whole goes to the background or comes back.
 */
interface AppLifecycleDelegate {
    fun onAppBackground()

    fun onAppForeground(context: Context?)
}
