@file:JvmName("AndroidContextKt")

package util

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Retrieves a color by the name of its color resource.
 *
 * @param name The name of the color resource.
 * @return The color value if the resource is found, otherwise null.
 */
fun Context.getColorResId(name: String): Int? {
    val colorId = resources.getIdentifier(name, "color", packageName)
    return if (colorId != 0) ContextCompat.getColor(this, colorId) else null
}

/**
 * Retrieves the ID of a drawable resource by its name.
 *
 * @param name The name of the drawable resource.
 * @return The ID of the drawable resource if found and supported, otherwise null.
 */
fun Context.getDrawableResId(name: String): Int? {
    val pureName = name.substringAfterLast(".")
    val drawableId = resources.getIdentifier(pureName, "drawable", packageName)
    return drawableId.takeIf { it != 0 && ContextCompat.getDrawable(this, it).isDrawableSupported() }
}

/**
 * Retrieves the ID of a raw resource by its name.
 *
 * @param name The name of the raw resource.
 * @return The ID of the raw resource if found, otherwise null.
 */
fun Context.getRawResId(name: String): Int? {
    val pureName = name.substringAfterLast(".")
    val soundId = resources.getIdentifier(pureName, "raw", packageName)
    return soundId.takeIf { it != 0 }
}

/**
 * Retrieves the URI of a raw resource by its name.
 *
 * @param name The name of the raw resource.
 * @return The URI of the raw resource if found, otherwise null.
 */
fun Context.getRawResourceUri(name: String): Uri? {
    val soundId = getRawResId(name)
    return if (soundId != null) {
        val pureName = name.substringAfterLast(".")
        Uri.parse("android.resource://$packageName/raw/$pureName")
    } else
        null
}

/**
 * Retrieves a string resource by its name.
 *
 * @param name The name of the string resource.
 * @return The string value if found, otherwise null.
 */
fun Context.getStringResource(name: String): String? {
    val resourceId = resources.getIdentifier(name, "string", packageName)
    return if (resourceId != 0) getString(resourceId) else null
}

/**
 * Checks if the app is currently in the foreground.
 *
 * @return True if the app is in the foreground, otherwise false.
 */
fun Context.isAppInForeground(): Boolean {
    val km = getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
    if (km != null && km.isKeyguardLocked) {
        return false
    }

    val manager = (getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager) ?: return false
    val currentProcessId = android.os.Process.myPid()
    val runningProcesses = manager.runningAppProcesses ?: emptyList()
    // The first entry for this process decides
    return runningProcesses.firstOrNull { it.pid == currentProcessId }
        ?.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
}

/**
 * Checks if the drawable is supported by the platform.
 *
 * @receiver The drawable to check.
 * @return True if the drawable is supported, otherwise false.
 */
private fun Drawable?.isDrawableSupported() = isVectorSupported() || !isVectorDrawable()

/**
 * Checks if the drawable is a vector drawable.
 *
 * @receiver The drawable to check.
 * @return True if the drawable is a vector drawable, otherwise false.
 */
private fun Drawable?.isVectorDrawable() =
    this is androidx.vectordrawable.graphics.drawable.VectorDrawableCompat ||
        "android.graphics.drawable.VectorDrawable" ==
        this?.javaClass?.name

/**
 * Checks if vector drawables are supported on the current platform.
 *
 * @return True if vector drawables are supported, otherwise false.
 */
private fun isVectorSupported() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

/**
 * Retrieves the app version code.
 *
 * @return The app version code if found, otherwise -1.
 */
fun Context.getAppVersionCode(): Long =
    try {
        val pInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0L))
        } else {
            packageManager.getPackageInfo(packageName, 0)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pInfo.longVersionCode else pInfo.versionCode.toLong()
    } catch (e: Exception) {
        -1L
    }
