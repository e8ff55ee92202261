package app.core

import android.content.Context

/**
 * Start-up state the dashboard asks for: whether the app may post notifications.
 */
open class BaseStartup(private val appContext: Context) {

    fun isPermissionGranted(): Boolean = hasNotificationPermission(appContext)
}
