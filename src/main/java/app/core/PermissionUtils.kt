/*
 * Checks runtime permissions against a possibly null context, treating a null context as not
 * granted.
 */
package app.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

fun hasPermission(context: Context?, permission: String): Boolean =
    context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

fun hasNotificationPermission(context: Context?): Boolean =
    if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)
    } else context?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() } ?: false
