/*
 * Bundle helpers save and read the previous deep link as a string, and Activity helpers toggle
 * keep-screen-on together with a full-brightness override.
 */
package app.core

import android.app.Activity
import android.net.Uri
import android.os.Bundle

/**
 * A null link leaves the bundle untouched; reading a null bundle gives null.
 */
fun Bundle.savePreviousDeeplink(deepLink: Uri?) {
    deepLink?.let { putString("PreviousDeeplink", deepLink.toString()) }
}

fun Bundle?.getPreviousDeeplink(): String? = this?.getString("PreviousDeeplink")

fun Activity.enableKeepScreenOn() = this.window?.apply {
    addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    val layoutParams = attributes.apply {
        screenBrightness = android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
    }
    // Reassigning attributes makes the window apply the changed brightness.
    attributes = layoutParams
}

fun Activity.disableKeepScreenOn() = this.window?.apply {
    clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    val layoutParams = attributes.apply {
        screenBrightness = android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
    }
    attributes = layoutParams
}
